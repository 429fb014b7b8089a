/*
 * Sizes a SimpleDraweeView to the screen width minus a dp margin, then sets its height from either
 * a given ratio or the size encoded in the image URL, and loads the image through MyImageLoader.
 * The view's old drawable is cleared before the new size is applied.
 */
package com.garrofen.mocha.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.manager.MyImageLoader;

public class ImageViewUtils {

    /**
     * Passes no margin, so the view spans the full screen width.
     */
    public static void setImageWithRatio(SimpleDraweeView imageView, String url, double ratio) {
        setImageWithRatioAndMargin(imageView, url, 0, ratio);
    }
    /**
     * 根据图片的url和比例尺生成并设置IMageView高度，显示imageview
     * @param draweeView 需要显示的imageView
     * @param imageUrl 图片的URL
     * @param margin imageview前后的额外空隙，一般为padding的和margin
     * @param ratio 图片的比例尺，长宽比
     */
    private static void setImageWithRatioAndMargin(SimpleDraweeView draweeView, String imageUrl, int margin, double ratio) {

        if (draweeView != null) {
            // Clearing first keeps the previous image from showing at the new size while the load
            // runs.
            draweeView.setImageDrawable(null);
            Context context = draweeView.getContext();
            int width = ViewUtil.getScreenWidth(context) - ViewUtil.dpToPx(context, margin);
            // The ratio is applied as height over width: a width of 1000 px and a ratio of 0.5
            // give 500.
            int height = (int) Math.round(width * ratio);
            ViewGroup.LayoutParams params = draweeView.getLayoutParams();
            // Layout params are replaced only when the height changes, which avoids a new layout
            // request for a view already at that size. Width is forced to MATCH_PARENT only on
            // this path.
            if (params.height != height) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = height;
                draweeView.setLayoutParams(params);
            }
            // Before loading, the CDN URL is rewritten to the width bucket that covers the
            // computed width.
            String url = ImageUrlUtils.resizeImageUrl(imageUrl, width);

            MyImageLoader.getInstance(context)
                            .loadUrl(draweeView, url);
        }
    }


    public static void displayImage(String uri, SimpleDraweeView draweeView) {
        displayImageWithMargin(uri, draweeView, 0);
    }

    /**
     * 根据图片URL显示图片
     * @param uri 图片的URL
     * @param draweeView 需要显示的SimpleDraweeView
     * @param margin draweeView左右的间隔
     */
    public static void displayImageWithMargin(String uri, SimpleDraweeView draweeView, int margin) {

        if (draweeView != null) {
            draweeView.setImageDrawable(null);
            Context context = draweeView.getContext();
            int width = ViewUtil.getScreenWidth(context) - ViewUtil.dpToPx(context, margin);
            // The height comes from the size encoded in the URL, or equals the width when the URL
            // carries none.
            int height = ImageUrlUtils.getHeightForWidth(uri, width);
            ViewGroup.LayoutParams params = draweeView.getLayoutParams();
            if (params.height != height) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = height;
                draweeView.setLayoutParams(params);
            }
            //使用FIT_XY，比例尺确定后高宽都不会拉伸，或压缩。
            MyImageLoader.getInstance(context).loadResizedWithScaleType(draweeView, uri, width, ScalingUtils.ScaleType.FIT_XY);
        }

    }

}

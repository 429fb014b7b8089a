/*
 * Provides one process-wide image loader with two prebuilt option sets. Every display method does
 * nothing on a null URL and then hands the URL to the loader. Some first add a width suffix to
 * URLs on two recognised hosts. displayScaled passes ScaleTypeListener instead of the shared
 * loadListener, and displayPlainFade uses fadeOptions instead of displayOptions. displayFitWidth
 * resizes the view before loading into it.
 */
package com.garrofen.mocha.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class ProductImageLoader {
    /**
     * Built on the first getInstance call; the Context from that first call is the one used.
     */
    private static ProductImageLoader instance;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayImageOptions displayOptions;
    private FirstLoadFadeListener loadListener = new FirstLoadFadeListener();
    private DisplayImageOptions fadeOptions;

    private ProductImageLoader(Context appCtx) {
        imageLoader.init(ImageLoaderConfiguration.createDefault(appCtx));

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.displayer(new SimpleBitmapDisplayer());
        builder.imageScaleType(ImageScaleType.EXACTLY);
        displayOptions = builder.build();

        // The second option set comes from its own builder and additionally gets
        // Bitmap.Config.RGB_565, which stores two bytes per pixel with no alpha.
        DisplayImageOptions.Builder fadeBuilder = new DisplayImageOptions.Builder();
        fadeBuilder.cacheOnDisk(true);
        fadeBuilder.imageScaleType(ImageScaleType.EXACTLY);
        DisplayImageOptions.Builder rgb565Builder = fadeBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        rgb565Builder.cacheInMemory(true);
        rgb565Builder.considerExifParams(true);
        fadeOptions = rgb565Builder.build();
    }

    public static ProductImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ProductImageLoader(context);
        }
        return instance;
    }

    // Appends a width-bucketed thumbnail suffix for the supported image hosts
    private static String resizeUrl(String url, int proposedWidth) {
        // A URL on neither host is returned unchanged, so the width buckets apply only to those
        // two hosts.
        if (!url.contains("upaiyun.com")) {
            if (!url.contains("v.cdn.example")) {
                return url;
            }
        }

        // Maps the requested width to a bucket. For example, 300 falls under 400 and becomes 300,
        // 200 becomes 100, and anything above 1080 becomes 1024. The chosen width can therefore be
        // smaller than the one requested.
        int newWidth;
        if (proposedWidth <= 50)
            newWidth = 50;
        else if (proposedWidth <= 160)
            newWidth = 100;
        else if (proposedWidth <= 270)
            newWidth = 200;
        else if (proposedWidth <= 400)
            newWidth = 300;
        else if (proposedWidth <= 480)
            newWidth = 400;
        else if (proposedWidth <= 640)
            newWidth = 500;
        else if (proposedWidth <= 800)
            newWidth = 600;
        else if (proposedWidth <= 1080)
            newWidth = 720;
        else
            newWidth = 1024;
        if (url.contains("upaiyun.com")) {
            url += "!w" + newWidth;
        } else if (url.contains("v.cdn.example")) {
            url += "?imageView2/2/w/" + newWidth;
        }
        return url;
    }

    /**
     * Only null is filtered here. Callers that also reject empty strings do that check themselves.
     */
    private void displayInternal(ImageView view, String url, DisplayImageOptions options) {
        if (url != null) {
            imageLoader.displayImage(url, view, options, loadListener);
        }
    }

    public final void displayImage(ImageView view, String url) {
        if (url != null && !url.equals(""))
            displayInternal(view, url, displayOptions);
    }

    public final void displayResized(ImageView view, String url, int proposedWidth) {
        if (url == null || url.equals("")) {
            return;
        }

        url = resizeUrl(url, proposedWidth);

        displayInternal(view, url, displayOptions);
    }

    /**
     * Calls the loader directly instead of going through displayInternal, so ScaleTypeListener
     * takes the place of loadListener for this load.
     */
    public final void displayScaled(ImageView view, String url, int proposedWidth, ImageView.ScaleType scaleType) {
        if (url == null || url.equals(""))
            return;
        url = resizeUrl(url, proposedWidth);
        imageLoader.displayImage(url, view, displayOptions, new ScaleTypeListener(this, scaleType));
    }

    /**
     * Always uses width 300 whatever the view's size, appending the same suffix that resizeUrl
     * builds for a 300 bucket.
     */
    public final void displayThumbnail300(ImageView view, String url) {
        if (url == null) {
            return;
        }
        if (url.contains("upaiyun.com")) {
            url += "!w300";
        } else if (url.contains("v.cdn.example")) {
            url += "?imageView2/2/w/300";
        }
        displayInternal(view, url, displayOptions);
    }

    public final void displayThumbnail200(ImageView view, String url) {
        if (url == null) {
            return;
        }
        if (url.contains("upaiyun.com")) {
            url += "!w200";
        } else if (url.contains("v.cdn.example")) {
            url += "?imageView2/2/w/200";
        }
        displayInternal(view, url, displayOptions);
    }

    // Fades an image in only the first time its URL is shown
    private static final class FirstLoadFadeListener extends SimpleImageLoadingListener {
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Matches on the exact URI string, so the same image requested with a different
                // width suffix counts as a first display.
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 100);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }

    /**
     * Also returns early on a null view, and loads with the RGB_565 option set.
     */
    public final void displayPlainFade(ImageView view, String url) {
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        displayInternal(view, url, fadeOptions);
    }

    public final void displayThumbnail100(ImageView view, String url) {
        if (url == null) {
            return;
        }
        if (url.contains("upaiyun.com")) {
            url += "!w100";
        } else if (url.contains("v.cdn.example")) {
            url += "?imageView2/2/w/100";
        }
        displayInternal(view, url, displayOptions);
    }

    /**
     * Sizes the view to the screen width minus 10dp, with a height from
     * CommonUtils2.scaleByImageRatio converted to pixels. For example, a 1080px screen at density
     * 3 gives 1080-30 = 1050px, which resizeUrl then buckets to 720. The parent's layout params
     * must be RelativeLayout.LayoutParams, or the cast throws.
     */
    public final void displayFitWidth(ImageView view, String url) {
        if (view == null || url == null) {
            return;
        }

        Context ctx = view.getContext();
        int screenWidth = CommonUtils2.getScreenWidth(ctx) - CommonUtils2.dipToPx(ctx, 10.0F);
        int zoomedHeight = CommonUtils2.scaleByImageRatio(url, screenWidth);
        int pixelHeight = CommonUtils2.dimensionToPx(ctx, zoomedHeight);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // New MATCH_PARENT params are set only when the height changes, which avoids a layout pass
        // when a recycled view already has the right height.
        if (params.height != pixelHeight) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pixelHeight);
            view.setLayoutParams(params);
        }
        // Clears the old drawable so the previous image does not show while the new one loads.
        view.setImageDrawable(null);
        displayResized(view, url, screenWidth);
    }

}

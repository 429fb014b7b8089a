/*
 * Builds single content blocks of a reply and adds them to a parent view: styled text, a clickable
 * post title and an image. Each builder skips a null model, inflates its layout against the parent
 * without attaching, sets the size, colour or image, applies the top margin through the layout
 * params and then adds the view. The two shorter addReply overloads only fill in a default margin,
 * the title text size and the dark grey colour.
 */
package com.garrofen.mocha.utils.reply;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.postphoto.data.PicDataModel;
import com.garrofen.mocha.model.postphoto.data.PostDataModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.utils.ImageUrlUtils;
import com.garrofen.mocha.utils.TextStyleUtil;
import com.garrofen.mocha.utils.ViewUtil;

/**
 * 回复视图创建工具
 */

public class ReplyViews
{
    public static void addReply(ViewGroup parent, ReplyDataModel reply)
    {
        addReply(parent, reply, parent.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_padding_15));
    }

    public static void addReply(ViewGroup parent, ReplyDataModel reply, int topMargin)
    {
        addReply(parent, reply, topMargin, parent.getResources().getDimensionPixelSize(R.dimen.text_size_title),
        		ContextCompat.getColor(parent.getContext(), R.color.mocha_text_dark_grey));
    }

    public static void addReply(ViewGroup parent, ReplyDataModel reply, int topMargin, int textSize, @ColorInt int color)
    {
        if(reply != null)
        {
            EmojiconTextView tv = (EmojiconTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.data_txt_view, parent, false);
            // The size is set in pixels because callers pass values from getDimensionPixelSize;
            // treating them as sp would scale them a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(color);
            TextStyleUtil.setStyledText(tv, reply.content);
            setTopMargin(tv, topMargin);
            parent.addView(tv);
        }
    }

    public static void addPost(ViewGroup parent, final PostDataModel post, int topMargin, int textSize, @ColorInt int color)
    {
        if(post != null)
        {
            EmojiconTextView tv = (EmojiconTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.data_post_view, parent, false);
            // Pixel size, as in addReply; the post title is shown in the given colour and opens
            // the post by its id when tapped.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(color);
            TextStyleUtil.setStyledText(tv, post.title);
            setTopMargin(tv, topMargin);
            parent.addView(tv);
            tv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @Instrumented
                public void onClick(View v)
                {
                    VdsAgent.onClick(this, v);
                    PostDetailsActivity.start(v.getContext(), post.id);
                }
            });
        }
    }

    public static void addPic(ViewGroup parent, PicDataModel pic, View.OnClickListener listener, int topMargin)
    {
        if(pic != null)
        {
            SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(parent.getContext()).inflate(R.layout.data_pic_view, parent, false);
            imageView.setOnClickListener(listener);
            // The view is added only when loadPic accepts the URL, so a rejected URL leaves no
            // empty image space.
            boolean loaded = loadPic(pic.picURL, imageView);
            if(loaded) {
                setTopMargin(imageView, topMargin);
                parent.addView(imageView);
            }
        }
    }

    /**
     * 设置上面对空间距离
     */
    public static void setTopMargin(View view, int margin)
    {
        // A view inflated with a parent root carries that parent's layout params; a view without
        // params keeps its margin.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams != null)
        {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = margin;
        }
    }

    /**
     * 加载图片
     * @return 返回是否占位
     */
    public static boolean loadPic(String url, SimpleDraweeView imageView)
    {
        boolean loaded = false;
        // A URL is accepted when it contains http anywhere, so https also passes; null or any
        // other URL returns false and loads nothing.
        if(url != null && url.contains("http"))
        {
            loaded = true;
            Context context = imageView.getContext();
            int screenWidth = ViewUtil.getScreenWidth(context);
            int width = screenWidth;
            double ratio = 1;
            // The ratio comes from ImageUrlUtils with 1 as the fallback, and the view's aspect
            // ratio is set to its inverse, e.g. 2 gives an aspect of 0.5.
            double rat = ImageUrlUtils.getImageRatio(url, ratio);
            imageView.setAspectRatio(1.0F / (float) rat);
            // The image is requested at full screen width and stretched with FIT_XY to fill the
            // view sized by that aspect ratio.
            MyImageLoader.getInstance(context).loadResizedWithScaleType(imageView, url, width, ScalingUtils.ScaleType.FIT_XY);
        }

        return loaded;
    }
}

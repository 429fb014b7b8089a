package com.garrofen.mocha.utils.reply;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;

/**
 * 亮色界面评论列表展示
 */

public class LightReplyRenderer extends ReplyListRenderer
{
    /**
     * The reply divider and bill divider reuse the dark layouts; only the reply item and score
     * layout have light variants.
     */
    @Override
    protected View createDividerView(ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_divider_reply_dark, parent, false);
    }

    @Override
    protected View createReplyView(ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_list_reply_light, parent, false);
    }

    @Override
    protected View createBillDividerView(ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_divider_bill_dark, parent, false);
    }

    @Override
    protected View createScoreLayout(ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_layout_floor_mocha_bill_light, parent, false);
    }

    /**
     * Links and positive scores share the mocha brand color.
     */
    @Override
    protected int getLinkColor(Context ctx)
    {
        return ContextCompat.getColor(ctx, R.color.mocha);
    }

    @Override
    protected int getPositiveColor(Context ctx)
    {
        return ContextCompat.getColor(ctx, R.color.mocha);
    }

    @Override
    protected int getNegativeColor(Context ctx)
    {
        return ContextCompat.getColor(ctx, R.color.floor_mocha_bill_reduce_light);
    }

    /**
     * Dark grey body text for the light background.
     */
    @Override
    protected int getTextColor(Context ctx)
    {
        return ContextCompat.getColor(ctx, R.color.mocha_text_dark_grey);
    }
}

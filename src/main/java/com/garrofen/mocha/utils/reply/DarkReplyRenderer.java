/*
 * Supplies the dark-theme parts that ReplyListRenderer asks for when it draws sub-floor replies
 * and score records. These are the divider, reply row and score row layouts, plus the colours for
 * name links, score gains, score losses and body text. Each view is inflated against the parent
 * without being attached, so the base class can add it itself and can ask for a fresh one for
 * every row or gap.
 */
package com.garrofen.mocha.utils.reply;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;

/**
 * 暗色界面评论列表展示
 */

public class DarkReplyRenderer extends ReplyListRenderer
{
    @Override
    protected View createDividerView(ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_divider_reply_dark, parent, false);
    }

    @Override
    protected View createReplyView(ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_list_reply_dark, parent, false);
    }

    @Override
    protected View createBillDividerView(ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_divider_bill_dark, parent, false);
    }

    @Override
    protected View createScoreLayout(ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_layout_floor_mocha_bill_dark, parent, false);
    }

    @Override
    protected int getLinkColor(Context ctx)
    {
        return ContextCompat.getColor(ctx, R.color.mocha_light_trans_50);
    }

    /**
     * Score gains use the same translucent light colour as the name links, so positive scores
     * match user-name links.
     */
    @Override
    protected int getPositiveColor(Context ctx)
    {
        return ContextCompat.getColor(ctx, R.color.mocha_light_trans_50);
    }

    @Override
    protected int getNegativeColor(Context ctx)
    {
        return ContextCompat.getColor(ctx, R.color.floor_mocha_bill_reduce);
    }

    @Override
    protected int getTextColor(Context ctx)
    {
        return ContextCompat.getColor(ctx, R.color.white);
    }
}

/*
 * Badge text view: a round-ended coloured background with an optional stroke, sized by
 * BadgeHelper for a dot or a count.
 */
package com.garrofen.mocha.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mStrokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        mBackground.setColor(0xFFFF4F4F);
        setBackgroundDrawable(mBackground);
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        mBackground.setStroke(strokeWidth, Color.WHITE);
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Round ends whatever the width.
        mBackground.setCornerRadius(h / 2f);
    }
}

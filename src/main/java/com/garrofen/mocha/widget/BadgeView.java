/*
 * Badge TextView whose show and hide switch it between VISIBLE and GONE.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示未读数等角标的TextView
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * GONE, unlike INVISIBLE, also frees the space the badge took in the layout.
     */
    public void hide() {
        setVisibility(GONE);
    }
}

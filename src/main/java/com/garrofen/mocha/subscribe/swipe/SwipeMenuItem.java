package com.garrofen.mocha.subscribe.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: its background, width in pixels, title, title size in sp and
 * title colour.
 */
public class SwipeMenuItem {
    public final Context context;
    public Drawable background;
    public int width;
    public String title;
    public int titleSize;
    public int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }
}

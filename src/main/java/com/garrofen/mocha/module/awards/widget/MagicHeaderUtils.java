package com.garrofen.mocha.module.awards.widget;

import android.content.Context;

public class MagicHeaderUtils {

    /**
     * The screen height, the most a content area can show before it is laid out.
     */
    public static int getMaxVisibleHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

/*
 * The community screen's pager, whose pages play videos: a ScrollableViewPager, swipeable unless
 * setScrollable(false).
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MyVideoViewPager extends ScrollableViewPager {

    public MyVideoViewPager(Context context) {
        super(context);
    }

    public MyVideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

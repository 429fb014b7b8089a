/*
 * The main screen's pager of home pages: a ScrollableViewPager, swipeable unless setScrollable(false).
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HomeViewPager extends ScrollableViewPager {

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

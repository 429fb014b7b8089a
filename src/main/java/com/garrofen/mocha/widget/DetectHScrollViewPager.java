/*
 * Swipeable pager that treats any RecyclerView child under the touch as able to scroll sideways,
 * so horizontal drags over a list go to the list and not to the pager.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class DetectHScrollViewPager extends CustomViewPager {

    public DetectHScrollViewPager(Context context) {
        super(context);
    }

    public DetectHScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        //子View为RecyclerView时视为可横向滑动，交给它处理
        boolean result = false;
        // checkV is true for child views checked during the recursive search; this ignores dx, so
        // a RecyclerView claims the drag even if it can't scroll that way.
        if (checkV && v instanceof RecyclerView ){
            result = true;
        }else result = super.canScroll(v, checkV, dx, x, y);
        return result;
    }
}

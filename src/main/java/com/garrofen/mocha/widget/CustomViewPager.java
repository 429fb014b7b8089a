/*
 * ViewPager whose paging by swipe can be turned off. When it is off, move events are not passed to
 * the pager and it never intercepts touches, so children still get them, while down, up and other
 * actions still reach the pager.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义viewpager
 */
public class CustomViewPager extends ViewPager {

    /**
     * Swipe paging is on by default; setSwipeable changes it.
     */
    private boolean swipeable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可以滑动
     *
     * @param enabled
     */
    public void setSwipeable(boolean enabled) {
        this.swipeable = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
            default:
                result = super.onTouchEvent(event);
                break;
            // Only ACTION_MOVE is gated, so down and up still reach ViewPager when swiping is off;
            // with no move handled, the pager does not page.
            case MotionEvent.ACTION_MOVE:
                if (swipeable) {
                    result = super.onTouchEvent(event);
                }
                break;
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        // Returning false while disabled leaves every touch to the child views.
        if (swipeable) {
            result = super.onInterceptTouchEvent(event);
        }
        return result;
    }

}

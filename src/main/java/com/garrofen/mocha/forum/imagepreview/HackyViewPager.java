/*
 * Pager whose touch interception keeps working when the base class throws during it.
 */
package com.garrofen.mocha.forum.imagepreview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * ViewPager that catches and logs the exceptions thrown while intercepting
 * touch events instead of crashing.
 */
public class HackyViewPager extends ViewPager {


    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Starts false, so when either exception is caught the event is not intercepted and stays
        // with the child views; each caught exception is only logged.
        boolean ret = false;
        try {
            ret = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e("HackyViewPager", "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("HackyViewPager", "hacky viewpager error2");
        }

        return ret;
    }

}

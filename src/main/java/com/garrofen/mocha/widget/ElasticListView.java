/*
 * ListView that can be pulled past its ends and springs back. A ShouldInterceptTouchEvent set on
 * it decides whether the list may take a touch from its children (for example a video in its
 * header that wants seek gestures).
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ElasticListView extends ListView {
    // How far the list can be pulled past an end, in dp.
    private static final int MAX_OVER_SCROLL_DP = 100;
    private final int mMaxOverScroll;
    private ShouldInterceptTouchEvent mShouldIntercept;

    public ElasticListView(Context context) {
        this(context, null);
    }

    public ElasticListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxOverScroll = (int) (MAX_OVER_SCROLL_DP * context.getResources().getDisplayMetrics().density);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public void setShouldInterceptTouchEvent(ShouldInterceptTouchEvent shouldIntercept) {
        mShouldIntercept = shouldIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mShouldIntercept != null && !mShouldIntercept.shouldInterceptTouchEvent(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, mMaxOverScroll, isTouchEvent);
    }

    public interface ShouldInterceptTouchEvent {
        boolean shouldInterceptTouchEvent(MotionEvent ev);
    }
}

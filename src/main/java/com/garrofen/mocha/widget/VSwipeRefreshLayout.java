/*
 * Swipe-to-refresh layout that intercepts a touch stream only while the gesture reads as vertical.
 * A mostly horizontal scroll turns interception off until the finger lifts, which leaves that
 * gesture to the children.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class VSwipeRefreshLayout extends SwipeRefreshLayout {

    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public VSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new ScrollDirectionListener());
        canScroll = true;
    }

    private boolean canScroll;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Lifting the finger re-arms the direction check for the next gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            canScroll = true;
        }
        // The non-short-circuit & still passes every event to the detector. Interception happens
        // only when both the base class and the detector return true.
        return super.onInterceptTouchEvent(event) & mGestureDetector.onTouchEvent(event);
    }

    class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once a mostly horizontal scroll is seen, the flag stays false until ACTION_UP; equal
            // distances count as vertical.
            if (canScroll) {
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            }

            return canScroll;
        }
    }

}

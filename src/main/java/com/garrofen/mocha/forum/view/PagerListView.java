/*
 * Refresh list meant to sit inside a horizontal pager, deciding per gesture who owns the drag. Its
 * gesture detector watches intercepted events. A mostly vertical scroll lets the parent intercept
 * again, while a mostly horizontal one forbids the parent from intercepting. Every constructor
 * sets up the detector with long press off and removes fading edges.
 */
package com.garrofen.mocha.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class PagerListView extends RefreshListView{
	
    private GestureDetector gestureDetector;

    public PagerListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        updateHeaderTime();
    }
    
    public PagerListView(Context context) {
		super(context);
		updateHeaderTime();
		
	}
    
    public PagerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		updateHeaderTime();
		
	}


    private void updateHeaderTime() {
        gestureDetector = new GestureDetector(new PagerScrollListener());
        gestureDetector.setIsLongpressEnabled(false);
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Both must agree to intercept, and short-circuit evaluation means the detector only sees
        // events the superclass wanted to intercept.
        return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
    }

    final class PagerScrollListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
            // A scroll with zero distance on either axis changes nothing and returns false.
            if (distanceY != 0 && distanceX != 0) {
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    PagerListView.this.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                } else {
                    PagerListView.this.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            return false;

        }
    }
}

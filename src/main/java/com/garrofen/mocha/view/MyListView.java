/*
 * ListView that intercepts touches only when its own interception and a gesture check both agree,
 * and tells its parent whether it may intercept based on scroll direction. Long-press detection is
 * off and fading edges are removed.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {

	private GestureDetector gestureDetector;

	public MyListView(Context context) {
		super(context);
		init();
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		gestureDetector = new GestureDetector(new ScrollDirectionListener());
		gestureDetector.setIsLongpressEnabled(false);
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Because && short-circuits, the gesture detector sees an event only when ListView itself
		// would intercept it.
		return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
	}

	final class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public final boolean onScroll(MotionEvent e1, MotionEvent e2,final float distanceX, final float distanceY) {
			// A purely horizontal or purely vertical move changes nothing; e.g. distance x 3, y 10
			// lets the parent intercept, while x 10, y 3 asks the parent not to.
			if (distanceY != 0 && distanceX != 0) {
				if (Math.abs(distanceY) > Math.abs(distanceX)) {
					getParent().requestDisallowInterceptTouchEvent(false);
					return true;
				}
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return false;
		}
	}
}

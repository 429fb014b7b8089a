/*
 * ViewPager whose swiping can be switched off: while swipeable is false, move events are dropped
 * and reported as unhandled, but down, up and all other actions still reach the pager.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	private boolean swipeable;
	public CustomViewPager(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		swipeable = true;
	}
	public CustomViewPager(Context context)
	{
		super(context);
		swipeable = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		boolean result = false;

		switch (action) {
			case MotionEvent.ACTION_MOVE:
				// Only moves are blocked; swipeable starts true in both constructors.
				result = swipeable ? super.onTouchEvent(event) : false;
				break;
			default:
				result = super.onTouchEvent(event);
		}

		return result;
	}

	public void setSwipeable(boolean swipeable) {
		this.swipeable = swipeable;
	}
}

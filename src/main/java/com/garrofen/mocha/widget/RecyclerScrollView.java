/*
 * ScrollView that takes over a gesture from its children once the finger moves vertically more
 * than the touch slop away from where it went down.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 纵向滑动超过阈值时拦截触摸事件
 */
public class RecyclerScrollView extends ScrollView {
	private int downX;
	private int downY;
	private int mTouchSlop;

	public RecyclerScrollView(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	public RecyclerScrollView(Context context, AttributeSet attrs) {
		super(context,attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public RecyclerScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int eventY;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			eventY = (int) event.getRawY();
			// Uses raw screen coordinates, so the scroll offset does not change the distance.
			// Example: with a slop of 16 px, a press at y 300 and a move to y 317 give 17 > 16, so
			// the event is intercepted.
			if (Math.abs(eventY - downY) > mTouchSlop) {
				return true;
			}
		}

		return super.onInterceptTouchEvent(event);
	}
}

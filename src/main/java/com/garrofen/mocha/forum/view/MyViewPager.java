/*
 * View pager that always leaves a drag to a nested view pager, and refuses to scroll itself when
 * dx is negative while the current item equals the offscreen page limit minus one.
 */
package com.garrofen.mocha.forum.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyViewPager(Context context) {
		super(context);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Any child that is itself a ViewPager is reported as scrollable, so this pager yields the
		// drag to it.
		if (v != this && v instanceof ViewPager) {
			return true;
		}
		
		int limit = getOffscreenPageLimit();
		int current = getCurrentItem();
		
		new StringBuilder("getOffscreenPageLimit = ").append(getOffscreenPageLimit());
		new StringBuilder("getCurrentItem = ").append(getCurrentItem());
		
		// For example, with a limit of 3 and current item 2, a negative dx is blocked.
		if(dx<0 && current==limit-1){
			return false;
		}
		
		
		return super.canScroll(v, checkV, dx, x, y);
	}

}

/*
 * Scroller that ignores any requested duration, so both startScroll overloads always run over the
 * private 300 ms field, which has no setter.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller{

	 
	public FixedDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	/**定义时长*/
	private int duration=300;
	 
	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
	super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
	super.startScroll(startX, startY, dx, dy, this.duration);
	}

}

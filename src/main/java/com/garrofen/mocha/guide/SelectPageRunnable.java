/*
 * Delayed task from onPageSelected that plays the chosen page's entrance through the adapter's
 * shared fragment array.
 */
package com.garrofen.mocha.guide;

final class SelectPageRunnable implements Runnable{
	final GuideActivity activity;
	final int index;
	SelectPageRunnable(GuideActivity activity, int index){
		this.activity = activity;
		this.index = index;
	}
	public final void run() {
		activity.pageAdapter.fragments[index].animate();
	}
}

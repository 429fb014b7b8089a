/*
 * Runnable that scrolls the activity's scrollLayout to its top with fullScroll(FOCUS_UP) each time
 * it runs.
 */
package com.garrofen.mocha.found;

import android.widget.ScrollView;

final class ScrollToTopRunnable implements Runnable {
	final NewProductLibActivity activity;

	ScrollToTopRunnable(NewProductLibActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.scrollLayout.fullScroll(ScrollView.FOCUS_UP);
	}
}

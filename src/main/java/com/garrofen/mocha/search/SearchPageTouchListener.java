/*
 * Hides the tag panel of SelectedSearchPage whenever the attached view is touched.
 */
package com.garrofen.mocha.search;

import android.view.MotionEvent;
import android.view.View;

final class SearchPageTouchListener implements View.OnTouchListener {

	final SelectedSearchPage page;
	
	SearchPageTouchListener(SelectedSearchPage page) {
		super();
		this.page = page;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		page.hideTags();
		// Returning false leaves the event unconsumed, so the view still handles it normally.
		return false;
	}

}

package com.garrofen.mocha.search;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * Close-button handler that hides the soft keyboard first, then finishes SelectedSearchPage.
 */
final class SearchCloseClickListener implements View.OnClickListener {

	final SelectedSearchPage page;
	
	SearchCloseClickListener(SelectedSearchPage page) {
		super();
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
		CommonUtils2.hideKeyboard(page);
		page.finish();
	}
}

package com.garrofen.mocha.search;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * Back-button handler that only hides the soft keyboard; unlike SearchCloseClickListener, it does
 * not finish the page.
 */
final class SearchBackClickListener implements View.OnClickListener {

	final SelectedSearchPage page;
	SearchBackClickListener(SelectedSearchPage page) {
		super();
		this.page = page;
	}
	@Override
	public final void onClick(View v) {
		CommonUtils2.hideKeyboard(page);
	}

}

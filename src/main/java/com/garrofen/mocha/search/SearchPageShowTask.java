/*
 * Runnable that hides the soft keyboard, passing SelectedSearchPage itself to
 * CommonUtils2.hideKeyboard.
 */
package com.garrofen.mocha.search;

import com.garrofen.mocha.util.CommonUtils2;

final class SearchPageShowTask implements Runnable {

	final SelectedSearchPage page;

	SearchPageShowTask(SelectedSearchPage page) {
		super();
		this.page = page;
	}
	
	@Override
	public final void run() {
		CommonUtils2.hideKeyboard(page);
	}

}

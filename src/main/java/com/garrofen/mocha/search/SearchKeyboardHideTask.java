/*
 * Runnable that toggles the soft keyboard via CommonUtils2.toggleKeyboard, using the page's
 * appContext rather than the page itself.
 */
package com.garrofen.mocha.search;

import com.garrofen.mocha.util.CommonUtils2;

final class SearchKeyboardHideTask implements Runnable {

	final SelectedSearchPage page;
	
	SearchKeyboardHideTask(SelectedSearchPage searchPage) {
		super();
		this.page = searchPage;
	}

	@Override
	public final void run() {
		CommonUtils2.toggleKeyboard(page.appContext);
	}
}

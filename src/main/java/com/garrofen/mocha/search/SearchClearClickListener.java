/*
 * Passes null to searchHistoryManager.saveHistory, then calls the page's initTags so the tag views
 * are rebuilt afterwards.
 */
package com.garrofen.mocha.search;

import android.view.View;

final class SearchClearClickListener implements View.OnClickListener {

	final SelectedSearchPage page;

	SearchClearClickListener(SelectedSearchPage page) {
		super();
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		page.searchHistoryManager.saveHistory(null);
		page.initTags(false);
	}

}

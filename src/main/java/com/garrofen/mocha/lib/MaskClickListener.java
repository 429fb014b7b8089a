/*
 * A tap on the mask overlay dismisses the search: the search bar sends onDismiss and clears the
 * field's focus.
 */
package com.garrofen.mocha.lib;

import android.view.View;

final class MaskClickListener implements View.OnClickListener {
	final SearchBar searchBar;

	MaskClickListener(SearchBar bar) {
		this.searchBar = bar;
	}

	@Override
	public final void onClick(View view) {
		searchBar.clearSearchFocus();
	}
}

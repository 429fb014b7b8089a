/*
 * While the search field has focus, shows the mask overlay and the search button. When focus
 * leaves, sets both to GONE, so they take no layout space.
 */
package com.garrofen.mocha.lib;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
	final SearchBar searchBar;

	SearchFocusListener(SearchBar bar) {
		this.searchBar = bar;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			searchBar.maskFrame.setVisibility(View.VISIBLE);
			searchBar.searchButton.setVisibility(View.VISIBLE);
		} else {
			searchBar.maskFrame.setVisibility(View.GONE);
			searchBar.searchButton.setVisibility(View.GONE);
		}
	}
}

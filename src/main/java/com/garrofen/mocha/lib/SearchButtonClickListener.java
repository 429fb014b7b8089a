/*
 * When the search button is tapped, passes the field's current text, empty or not, to the optional
 * listener. It then clears focus so the mask and button hide.
 */
package com.garrofen.mocha.lib;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {
	final SearchBar searchBar;

	SearchButtonClickListener(SearchBar bar) {
		this.searchBar = bar;
	}

	@Override
	public final void onClick(View v) {
		String search = searchBar.searchText.getText().toString();

		if (searchBar.listener != null) {
			searchBar.listener.onSearch(search);
		}

		searchBar.clearSearchFocus();
	}
}

/*
 * Empties the search field when the delete button is clicked. The text watcher then hides the
 * button because the text is now empty.
 */
package com.garrofen.mocha.lib;

import android.view.View;

final class ClearTextListener implements View.OnClickListener {
	final SearchBar searchBar;

	ClearTextListener(SearchBar bar) {
		this.searchBar = bar;
	}

	@Override
	public final void onClick(View v) {
		searchBar.searchText.setText("");
	}
}

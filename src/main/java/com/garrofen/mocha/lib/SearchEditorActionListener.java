/*
 * Treats the keyboard's search action, or the IME_NULL action sent for an Enter key, as a submit.
 * It reports the current text, including empty text, to the optional listener and then clears
 * focus.
 */
package com.garrofen.mocha.lib;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchBar searchBar;

	SearchEditorActionListener(SearchBar bar) {
		this.searchBar = bar;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String search = searchBar.searchText.getText().toString();
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_NULL) {
			if (searchBar.listener != null)
				searchBar.listener.onSearch(search);

			searchBar.clearSearchFocus();
			// A submit consumes the action. Every other action id returns false and performs no
			// search.
			return true;
		}
		return false;
	}
}

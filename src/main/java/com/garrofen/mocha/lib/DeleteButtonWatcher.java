/*
 * Makes the delete button follow the search field's contents: visible while there is text, hidden
 * when the field is empty.
 */
package com.garrofen.mocha.lib;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class DeleteButtonWatcher implements TextWatcher {
	final SearchBar searchBar;

	DeleteButtonWatcher(SearchBar bar) {
		this.searchBar = bar;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// INVISIBLE rather than GONE, so the button's space stays reserved in the layout. The
		// before and on-change callbacks are deliberately left empty.
		if (editable.toString().length() == 0) {
			searchBar.deleteButton.setVisibility(View.INVISIBLE);
		} else {
			searchBar.deleteButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence ch, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence ch, int start, int before,
			int count) {
	}
}

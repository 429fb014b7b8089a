/*
 * Shows the delete button whenever the search box holds any text, spaces included, and hides it
 * when the box is empty. INVISIBLE keeps the button's space in the layout.
 */
package com.garrofen.mocha.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
	final SelectedSearchPage page;

	SearchTextWatcher(SelectedSearchPage page) {
		this.page = page;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		String s = editable.toString();
		if (s.length() == 0)
			page.deleteButton.setVisibility(View.INVISIBLE);
		else
			page.deleteButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}

/*
 * When the keyboard's search action fires, runs a search with the input's current text, passing
 * true as the second argument, and consumes the action. Any other action returns false so that
 * default handling goes on.
 */
package com.garrofen.mocha.selfie;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	final SelfieSearchActivity activity;
	
	SearchEditorActionListener(SelfieSearchActivity selfieSearchActivity) {
		this.activity = selfieSearchActivity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.search(activity.searchInput.getText().toString(), true);
			return true;
		}
		return false;
	}

}

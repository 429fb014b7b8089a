/*
 * Text watcher that shows the given view while the watched field holds any text and hides it when
 * the field is empty.
 */
package com.garrofen.mocha.selfie;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

	final SelfieSearchActivity activity;
	
	final View view;
	
	SearchTextWatcher(SelfieSearchActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public final void afterTextChanged(Editable edit) {
		// This runs after every edit, so clearing the field with setText("") gives length 0 and
		// sets the view to GONE, which takes no layout space.
		int length = edit.toString().length();
		if (length <= 0) {
			this.view.setVisibility(View.GONE);
		} else {
			this.view.setVisibility(View.VISIBLE);
		}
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

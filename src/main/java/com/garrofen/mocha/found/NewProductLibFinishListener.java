/*
 * Click listener that closes NewProductLibActivity by calling finish on it, whatever view was
 * tapped.
 */
package com.garrofen.mocha.found;

import android.view.View;

final class NewProductLibFinishListener implements View.OnClickListener {
	final NewProductLibActivity activity;

	NewProductLibFinishListener(NewProductLibActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}

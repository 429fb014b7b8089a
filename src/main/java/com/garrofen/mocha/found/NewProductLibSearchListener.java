/*
 * Click listener that opens the search page with a null query and a false flag, using
 * NewProductLibActivity's context field.
 */
package com.garrofen.mocha.found;

import android.view.View;

import com.garrofen.mocha.search.SelectedSearchPage;

final class NewProductLibSearchListener implements View.OnClickListener {
	final NewProductLibActivity activity;

	NewProductLibSearchListener(NewProductLibActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		SelectedSearchPage.startSearch(null, false, activity.context);
	}
}

/*
 * Click listener that calls loadData on NewProductLibActivity each time its view is tapped,
 * whatever that view is.
 */
package com.garrofen.mocha.found;

import android.view.View;

final class NewProductLibActionListener implements View.OnClickListener {
	final NewProductLibActivity activity;

	NewProductLibActionListener(NewProductLibActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.loadData();
	}
}

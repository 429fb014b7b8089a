/*
 * Item click listener whose handler does nothing, so tapping a list item has no effect through
 * this listener.
 */
package com.garrofen.mocha.product.details;

import android.view.View;
import android.widget.AdapterView;

final class NoOpItemClickListener implements AdapterView.OnItemClickListener {

	final NewProductDetailsActivity activity;
	
	NoOpItemClickListener(NewProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
}

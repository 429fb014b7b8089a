/*
 * Retry button of the bad-network layout; it reloads as a first-page load, so another failure
 * shows the layout again.
 */
package com.garrofen.mocha.shopping;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final ShoppingActivity activity;
	
	RetryClickListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadShoppingData();
	}
}

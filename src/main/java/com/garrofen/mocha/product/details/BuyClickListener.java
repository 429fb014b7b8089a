/*
 * Forwards clicks on the content text to zoomOutContent, with no checks of its own.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

// 购买button监听
final class BuyClickListener implements View.OnClickListener {

	final ProductDetailsActivity activity;
	
	BuyClickListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ProductDetailsActivity.zoomOutContent(activity);
	}
	
}

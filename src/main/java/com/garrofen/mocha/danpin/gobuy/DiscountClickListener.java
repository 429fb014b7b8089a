/*
 * Click handler that opens DiscountDetails from BuyProDetails with the topic item's topic id and
 * the product's shared flag. productModel and its topic item must already be loaded when it is
 * clicked.
 */
package com.garrofen.mocha.danpin.gobuy;

import android.view.View;

import com.garrofen.mocha.found.purchase.DiscountDetails;

final class DiscountClickListener implements View.OnClickListener {
	
	final BuyProDetails details;
	
	DiscountClickListener(BuyProDetails details) {
		this.details = details;
	}

	@Override
	public final void onClick(View v) {
		DiscountDetails.start(details, details.productModel
				.getTopicItemModel().getTopicId(), details.productModel.isShared());
	}
}

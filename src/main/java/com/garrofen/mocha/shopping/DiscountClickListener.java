/*
 * Opens discount details for the current topicId and the model's shared flag; shoppingModel must
 * be loaded before a tap.
 */
package com.garrofen.mocha.shopping;

import android.view.View;

import com.garrofen.mocha.found.purchase.DiscountDetails;

final class DiscountClickListener implements View.OnClickListener {
	
	final ShoppingActivity activity;
	
	DiscountClickListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DiscountDetails.start(activity, activity.topicId, activity.shoppingModel.isShared());
	}
}

/*
 * On click, passes the product id from the RewardDetails page's prizeInfo and the application
 * context to NewProductDetailsActivity.start8, then finishes that page.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.view.View;

import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class ProductDetailsClickListener implements View.OnClickListener {
	final RewardDetails rewardDetails;

	ProductDetailsClickListener(RewardDetails rewardDetails) {
		this.rewardDetails = rewardDetails;
	}

	public final void onClick(View view) {
		NewProductDetailsActivity.start(this.rewardDetails.getApplicationContext(), this.rewardDetails.prizeInfo.getProductID());
		this.rewardDetails.finish();
	}
}

/*
 * Runnable that, when run, hands the stored bill model to the activity's gainCoins; both are fixed
 * at construction.
 */
package com.garrofen.mocha.product.details;

import com.garrofen.mocha.model.coin.MochaBillModel;

final class ShowBillTask implements Runnable {

	final NewProductDetailsActivity activity;
	final MochaBillModel bill;
	
	ShowBillTask(NewProductDetailsActivity activity, MochaBillModel bill) {
		this.activity = activity;
		this.bill = bill;
	}
	
	@Override
	public void run() {
		activity.gainCoins(bill);
	}

}

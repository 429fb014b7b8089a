/*
 * Captures a MochaBillModel so that details.gainCoins can be called with it later, whenever this
 * task is run.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.model.coin.MochaBillModel;

final class ShowBillRunnable implements Runnable
{
	final DanPinVideoDetails details;
	final MochaBillModel bill;

	ShowBillRunnable(DanPinVideoDetails details, MochaBillModel bill)
	{
		this.details = details;
		this.bill = bill;
	}

	@Override
	public void run()
	{
		details.gainCoins(bill);
	}
}

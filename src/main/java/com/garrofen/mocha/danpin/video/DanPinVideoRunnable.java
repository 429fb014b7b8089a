/*
 * Runnable that hides the soft keyboard for the details screen held by the given CoinTask.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.util.CommonUtils2;

final class DanPinVideoRunnable implements Runnable {
	final DanPinVideoDetails.CoinTask owner;

	DanPinVideoRunnable(DanPinVideoDetails.CoinTask coinTask) {
		super();
		owner = coinTask;
	}

	@Override
	public final void run() {
		CommonUtils2.hideKeyboard(owner.details);
	}
}

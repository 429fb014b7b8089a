/*
 * Starts an Alipay payment on a new background thread, handing this manager's activity, the
 * payment string and the callback to AliPayRunnable.
 */
package com.garrofen.mocha.shopping.pay;

import android.app.Activity;

public final class AliPayManager {
	Activity activity;

	public static interface PayCallback {
		void onResult(int errorCode);
	}

	public AliPayManager(Activity activity) {
		this.activity = activity;
	}

	public final void pay(final String payInfo, final PayCallback callback) {
		new Thread(new AliPayRunnable(this, payInfo, callback)).start();
	}
}

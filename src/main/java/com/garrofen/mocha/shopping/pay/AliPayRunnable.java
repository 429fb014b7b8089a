/*
 * Runs the Alipay SDK payment for an order string and reports the outcome to a callback as an
 * integer code.
 */
package com.garrofen.mocha.shopping.pay;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.garrofen.mocha.module.shopping.pay.PayResult;

final class AliPayRunnable implements Runnable {
	final String orderInfo;
	final AliPayManager.PayCallback callback;
	final AliPayManager manager;

	AliPayRunnable(AliPayManager manager, String orderInfo,
			AliPayManager.PayCallback callback) {
		this.manager = manager;
		this.orderInfo = orderInfo;
		this.callback = callback;
	}

	@Override
	public final void run() {
		PayTask alipay = new PayTask(manager.activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);
		PayResult payResult = new PayResult(result);
		String resultStatus = payResult.getResultStatus();

		// resultStatus 为“9000”则代表支付成功
		int code = TextUtils.equals(resultStatus, "9000") ? 0 : -1;
		// The callback runs on this worker thread, not the UI thread.
		if (callback != null) {
			callback.onResult(code);
		}
	}
}

/*
 * Sends an order's payment status to the server and then notifies a listener. It asks for no
 * parsed result type and ignores the result in onSuccess2.
 */
package com.garrofen.mocha.shopping.pay;

import android.app.Dialog;
import android.content.Context;

import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;

import java.lang.reflect.Type;

public final class PayInfoTask extends JsonRequestTask {
	private PayInfoListener listener;

	public interface PayInfoListener {
		void onSuccess();
	}

	@Override
	protected final void onSuccess2(Object result) {
	}

	public PayInfoTask(Context context, Dialog dialog,
			PayInfoListener listener) {
		super(context, dialog);
		this.listener = listener;
	}

	@Override
	protected final void onPreUpdate() {
		// The listener is called from onPreUpdate, not from onSuccess2.
		if (listener != null) {
			listener.onSuccess();
		}
	}

	@Override
	protected final String fetchRawResponse(Object[] params) {
		Integer orderId = null;
		Integer pay_catalog = null;
		String status = null;
		// Expects at least three params in this order: an Integer order id, an Integer pay catalog
		// and a String status. With fewer params, no request is made and null is returned.
		boolean result = params != null && params.length > 2;
		if (result) {
			orderId = (Integer) params[0];
			pay_catalog = (Integer) params[1];
			status = (String) params[2];
			// The API takes the status first, unlike the params order.
			return MochaApi.notifyPayment(status, orderId, pay_catalog);
		}
		return null;
	}

	@Override
	protected final Type getResultType() {
		return null;
	}

	@Override
	protected final void onErrorCode(int errorCode) {
	}
}

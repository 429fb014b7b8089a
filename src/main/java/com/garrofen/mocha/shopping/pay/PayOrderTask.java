/*
 * Posts an Alipay request model, serialized to JSON, to the store's pay endpoint and decodes the
 * reply as a PayParamsModel. A result code of 0 hands the params to the listener. Any other code
 * shows the server's description as a short toast. A null result or an error code does nothing.
 */
package com.garrofen.mocha.shopping.pay;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.garrofen.mocha.model.shopping.pay.AliPayReqParModel;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.JsonUtil;

import java.lang.reflect.Type;

public final class PayOrderTask extends JsonRequestTask {
	private Activity activity;

	public interface PayParamsListener {
		void onPayParams(PayParamsModel payParams);
	}

	private PayParamsListener listener;

	public PayOrderTask(Activity activity, Dialog dialog,
			PayParamsListener listener) {
		super(activity, dialog);
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	protected final Type getResultType() {
		return PayParamsModel.class;
	}

	@Override
	protected final void onSuccess2(Object result) {
		PayParamsModel payParamsModel = (PayParamsModel) result;
		if (payParamsModel != null) {
			if (payParamsModel.getResultCode() == 0) {
				// The listener is called without a null check, so it must be supplied.
				listener.onPayParams(payParamsModel);
			} else {
				Toast.makeText(activity, payParamsModel.getResultDesc(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected final void onErrorCode(int errorCode) {
	}

	@Override
	protected final String fetchRawResponse(Object[] params) {
		// params[0] must be an AliPayReqParModel.
		AliPayReqParModel aliPayReqPar = (AliPayReqParModel) params[0];
		return MochaApi.postEncoded("https://api.store.example/gobuy/order/pay",
				JsonUtil.toJson(aliPayReqPar));
	}
}

/*
 * Receives the parameters built by PayOrderTask and starts the payment, reading the pay type again
 * from the activity's order. Type 1 goes to AliPayManager with the activity's payCallback, type 2
 * goes to WeChatPayHelper with the application context and no callback, and any other value starts
 * nothing.
 */
package com.garrofen.mocha.shopping.order;

import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.shopping.pay.AliPayManager;
import com.garrofen.mocha.shopping.pay.PayOrderTask;
import com.garrofen.mocha.shopping.pay.WeChatPayHelper;

/**
 * 支付参数生成后，按所选支付方式发起支付宝或微信支付。
 *
 */
final class PayDispatcher implements PayOrderTask.PayParamsListener {
	final OrderDetailActivity activity;
	PayDispatcher(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPayParams(PayParamsModel params) {
		if (activity.orderDetail.getOrder().getPayType() == 1) {
			new AliPayManager(activity).pay(params.getRequestParamStr(), activity.payCallback);
		} else if (activity.orderDetail.getOrder().getPayType() == 2) {
			new WeChatPayHelper(activity.getApplicationContext()).pay(params);
		}
	}
}

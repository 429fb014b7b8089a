/*
 * Confirm handler of the pay dialog: it records a TCAgent event for the button, then calls
 * payOrder, which uses the pay type already stored by the selection listeners.
 */
package com.garrofen.mocha.shopping.order;

import android.content.DialogInterface;

import com.tendcloud.tenddata.TCAgent;

/**
 * 确认支付。
 *
 */
final class ConfirmPayListener implements DialogInterface.OnClickListener {
	final OrderDetailActivity activity;
	ConfirmPayListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		TCAgent.onEvent(activity, "订单详情去付款按钮点击次数");
		activity.payOrder();
	}
}

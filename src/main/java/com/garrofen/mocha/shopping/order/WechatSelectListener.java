/*
 * Pay dialog row handler that selects WeChat: it checks the WeChat radio, unchecks Alipay and sets
 * the order's pay type to 2, which PayDispatcher reads later.
 */
package com.garrofen.mocha.shopping.order;

import android.view.View;
import android.widget.RadioButton;

final class WechatSelectListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final RadioButton alipayRadio;
	final RadioButton wechatRadio;
	WechatSelectListener(OrderDetailActivity activity, RadioButton alipayRadio,
			RadioButton wechatRadio) {
		this.activity = activity;
		this.alipayRadio = alipayRadio;
		this.wechatRadio = wechatRadio;
	}

	@Override
	public final void onClick(View v) {
		alipayRadio.setChecked(false);
		wechatRadio.setChecked(true);
		activity.orderDetail.getOrder().setPayType(2);
	}
}

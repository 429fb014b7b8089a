/*
 * Pay dialog row handler that selects Alipay: it checks the Alipay radio, unchecks WeChat and sets
 * the order's pay type to 1, which PayDispatcher reads later.
 */
package com.garrofen.mocha.shopping.order;

import android.view.View;
import android.widget.RadioButton;

final class AlipaySelectListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final RadioButton alipayRadio;
	final RadioButton wechatRadio;
	
	AlipaySelectListener(OrderDetailActivity activity, RadioButton alipayRadio,
			RadioButton wechatRadio) {
		this.activity = activity;
		this.alipayRadio = alipayRadio;
		this.wechatRadio = wechatRadio;
	}
	
	@Override
	public final void onClick(View v) {
		alipayRadio.setChecked(true);
		wechatRadio.setChecked(false);
		activity.orderDetail.getOrder().setPayType(1);
	}
}

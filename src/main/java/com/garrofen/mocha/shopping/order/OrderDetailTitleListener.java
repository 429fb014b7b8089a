/*
 * Title bar handler for the order detail screen: the left button finishes the activity and the
 * right button does nothing.
 */
package com.garrofen.mocha.shopping.order;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class OrderDetailTitleListener implements TitleBar.TitleBarListener {
	final OrderDetailActivity activity;
	OrderDetailTitleListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLeftClick() {
		activity.finish();
	}
	@Override
	public final void onRightBtnClick(View v) {}
}

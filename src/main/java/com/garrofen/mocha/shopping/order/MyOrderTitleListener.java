/*
 * Title bar handler for the order list screen: the left button finishes MyOrderActivity and the
 * right button is ignored.
 */
package com.garrofen.mocha.shopping.order;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class MyOrderTitleListener implements TitleBar.TitleBarListener {
	final MyOrderActivity activity;
	MyOrderTitleListener(MyOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLeftClick() {
		activity.finish();
	}
	@Override
	public final void onRightBtnClick(View v) {}
}

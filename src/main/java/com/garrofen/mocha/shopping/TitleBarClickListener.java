/*
 * Title bar handler: the left button closes the shopping screen, and the right button does
 * nothing.
 */
package com.garrofen.mocha.shopping;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class TitleBarClickListener implements TitleBar.TitleBarListener{
	
	final ShoppingActivity activity;
	
	TitleBarClickListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightBtnClick(View view) {
	}
}

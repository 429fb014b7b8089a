/*
 * Title bar callbacks for BuyProDetails: the left button finishes the screen, and the right button
 * calls shareProduct with the screen's proId.
 */
package com.garrofen.mocha.danpin.gobuy;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class TitleBarListener implements TitleBar.TitleBarListener {
	final BuyProDetails details;
	
	TitleBarListener(BuyProDetails details) {
		this.details = details;
	}

	@Override
	public final void onLeftClick() {
		details.finish();
	}

	@Override
	public final void onRightBtnClick(View v) {
		details.shareProduct(details.proId);
	}
}

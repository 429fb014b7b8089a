/*
 * Title bar handler for SimpleVideoSaleActivity: the left button finishes the activity and the
 * right button has no action.
 */
package com.garrofen.mocha.vtao;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class SimpleTitleBarListener implements TitleBar.TitleBarListener {
	final SimpleVideoSaleActivity activity;

	SimpleTitleBarListener(SimpleVideoSaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLeftClick() {
		activity.finish();
	}

	@Override
	public final void onRightBtnClick(View view) {
	}
}

/*
 * The left title button behaves like the system back button via onBackPressed; the right button
 * does nothing.
 */
package com.garrofen.mocha.message;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class OtherMessageTitleListener implements TitleBar.TitleBarListener {
	private final OtherMessageActivity activity;

	OtherMessageTitleListener(OtherMessageActivity otherMessageActivity) {
		activity = otherMessageActivity;
	}

	@Override
	public void onRightBtnClick(View view) {
	}

	@Override
	public void onLeftClick() {
		activity.onBackPressed();
	}
}

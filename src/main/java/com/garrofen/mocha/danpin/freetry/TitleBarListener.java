/*
 * Reacts to title bar buttons: the left button closes the free-trial list activity, and the right
 * button does nothing.
 */
package com.garrofen.mocha.danpin.freetry;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

/**
 * TitleBar Listener
 */
final class TitleBarListener implements TitleBar.TitleBarListener {

	final FreeTryActivity activity;

	TitleBarListener(FreeTryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLeftClick() {
		activity.finish();
	}

	@Override
	public final void onRightBtnClick(View btn) {

	}

}

/*
 * Handles title bar clicks: the left button closes NecessaryActivity, and the right button has no
 * action on this screen.
 */
package com.garrofen.mocha.found.necessary;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class TitleBarListener implements TitleBar.TitleBarListener {
	private final NecessaryActivity activity;
	TitleBarListener(NecessaryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLeftClick() {
		activity.finish();
	}

	@Override
	public final void onRightBtnClick(View v) {
	}
}

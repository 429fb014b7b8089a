/*
 * Closes the message center when the title bar's left button is tapped. The right button does
 * nothing.
 */
package com.garrofen.mocha.message;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class MessageCenterTitleListener implements TitleBar.TitleBarListener {
	private final MessageCenterFragment activity;

	MessageCenterTitleListener(MessageCenterFragment messageCenterActivity) {
		activity = messageCenterActivity;
	}

	@Override
	public void onRightBtnClick(View view) {
	}

	@Override
	public void onLeftClick() {
		activity.getActivity().finish();
	}
}

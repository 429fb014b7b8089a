/*
 * Infers soft-keyboard visibility on each global layout: if the screen view is more than 100 px
 * shorter than its root view, the panel is told the keyboard is shown, otherwise hidden.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

final class KeyboardVisibilityListener implements
		OnGlobalLayoutListener {
	final ReplyInputPanel owner;
	final View screenView;
	KeyboardVisibilityListener(ReplyInputPanel inputPanel,
			View view) {
		this.owner = inputPanel;
		this.screenView = view;
	}
	public final void onGlobalLayout() {
		int screenHeight = screenView.getRootView().getHeight();
		int heightDiff = screenHeight - screenView.getHeight();
		// Example: a 1920 px root and an 1100 px screen view give 820 > 100, so the keyboard
		// counts as shown.
		if (heightDiff > 100) {
			owner.onKeyboardShown();
		} else {
			owner.onKeyboardHidden();
		}
	}
}

/*
 * Same as the tap listener but on focus gain, so the panels also close when the box is focused
 * from code, as requestFocus in replyToFloor does.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class HidePanelFocusListener implements OnFocusChangeListener {
	final ReplyInputPanel owner;
	HidePanelFocusListener(ReplyInputPanel inputPanel) {
		this.owner = inputPanel;
	}
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.hidePanels();
		}
	}
}

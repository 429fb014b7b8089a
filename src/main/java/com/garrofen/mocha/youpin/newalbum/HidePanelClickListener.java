/*
 * Hides the plus grid and the emoji panel, and reports onPanelClosed, when the reply box is
 * tapped, since the keyboard takes their place.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.view.View.OnClickListener;

final class HidePanelClickListener implements OnClickListener {
	final ReplyInputPanel owner;
	HidePanelClickListener(ReplyInputPanel inputPanel) {
		this.owner = inputPanel;
	}
	public final void onClick(View v) {
		owner.hidePanels();
	}
}

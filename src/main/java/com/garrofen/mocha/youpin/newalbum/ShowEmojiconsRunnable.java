/*
 * Delayed step of the emoji button: shows the emoji panel once the keyboard has closed, and makes
 * a visible action grid INVISIBLE so it still keeps its space.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

final class ShowEmojiconsRunnable implements Runnable {
	final ReplyInputPanel owner;
	ShowEmojiconsRunnable(ReplyInputPanel replyInputPanel) {
		this.owner = replyInputPanel;
	}
	public final void run() {
		owner.emojiconsContainer.setVisibility(View.VISIBLE);
		if (owner.addActionGrid.getVisibility() == View.VISIBLE) {
			owner.addActionGrid.setVisibility(View.INVISIBLE);
		}
	}
}

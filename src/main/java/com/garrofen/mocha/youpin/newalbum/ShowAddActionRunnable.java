/*
 * Delayed step of showAddActionPanel: shows the action grid once the keyboard has closed, and
 * makes a visible emoji panel INVISIBLE so it still keeps its space.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

final class ShowAddActionRunnable implements Runnable {
	final ReplyInputPanel owner;
	ShowAddActionRunnable(ReplyInputPanel replyInputPanel) {
		this.owner = replyInputPanel;
	}
	public final void run() {
		owner.addActionGrid.setVisibility(View.VISIBLE);
		if (owner.emojiconsContainer.getVisibility() == View.VISIBLE) {
			owner.emojiconsContainer.setVisibility(View.INVISIBLE);
		}
	}
}

/*
 * Pending scroll for a floor reply, run after the keyboard appears: it scrolls the list by the
 * distance between the anchor floor view and the reply bar, adjusted by their heights.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class ScrollIntoViewRunnable implements Runnable {
	final ReplyInputPanel owner;
	/** 目标楼层的view **/
	private final View anchorView;

	ScrollIntoViewRunnable(ReplyInputPanel replyInputPanel, View view) {
		this.owner = replyInputPanel;
		anchorView = view;
	}

	public final void run() {
		int[] location = new int[2];
		int[] editTextLocation = new int[2];
		anchorView.getLocationInWindow(location);
		owner.replyLayout.getLocationInWindow(editTextLocation);
		// Example: anchor at y 1500, bar at y 1000, bar 100 high, anchor 300 high: 500 becomes
		// 900. An anchor at y 400 gives -600 - (300 - 100) = -800. Equal positions scroll nothing.
		int offset = location[1] - editTextLocation[1];
		if (offset > 0) {
			offset += owner.replyLayout.getHeight() + anchorView.getHeight();
		} else if (offset < 0) {
			offset -= anchorView.getHeight() - owner.replyLayout.getHeight();
		}
		FragmentActivity activity = owner.activity;
		if (offset != 0) {
			owner.listView.smoothScrollBy(offset, 600);
		}
	}
}

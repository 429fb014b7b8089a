/*
 * Pending scroll for a sub-reply, run after the keyboard appears. It scrolls the list by the gap
 * between the card's bottom (the anchor's screen y plus the card's bottom in its parent) and the
 * reply bar's top, so the card lands just above the bar.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.graphics.Rect;
import android.view.View;

final class ScrollToReplyRunnable implements Runnable {
	final ReplyInputPanel owner;
	/** 目标view，也就是正在被回复的子回复 **/
	private final View anchorView;
	private final View subReplyCardView;

	ScrollToReplyRunnable(ReplyInputPanel inputPanel, View anchor,
			View view) {
		this.owner = inputPanel;
		this.anchorView = anchor;
		this.subReplyCardView = view;
	}

	public final void run() {
		int[] location = new int[2];
		int[] editTextLocation = new int[2];
		Rect rect = new Rect();
		anchorView.getGlobalVisibleRect(rect);
		anchorView.getLocationOnScreen(location);
		owner.replyLayout.getLocationInWindow(editTextLocation);
		
		int offset = location[1] + subReplyCardView.getBottom() - editTextLocation[1];
		// When the scroll is downward and the anchor's visible rect starts at 0, a further card
		// height is added.
		if (offset > 0 && rect.top == 0) {
			offset += subReplyCardView.getHeight();
		}
		if (offset != 0) {
			owner.listView.smoothScrollBy(offset, 600);
		}
	}
}

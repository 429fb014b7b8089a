/*
 * Scrolls the list after replyToFloor so the tapped floor lines up with the reply bar;
 * onKeyboardShown runs it. The offset starts as the anchor's top minus the bar's top, both in
 * window coordinates, and then gets a size correction that depends on its sign.
 */
package com.garrofen.mocha.forum;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class ScrollToAnchorRunnable implements Runnable {
    final ReplyBar replyBar;
    final View anchorView;

    ScrollToAnchorRunnable(ReplyBar replyBar, View anchorView) {
        this.replyBar = replyBar;
        this.anchorView = anchorView;
    }

	@Override
	public final void run() {
        int[] anchorLocation = new int[2];
        this.anchorView.getLocationInWindow(anchorLocation);
        int[] replyLocation = new int[2];
        this.replyBar.replyLayout.getLocationInWindow(replyLocation);
        int bottom = anchorLocation[1];
        int offset = bottom - replyLocation[1];
        // Example with a 120 px bar and a 200 px anchor: an anchor at 1100 and the bar at 1000
        // give 100 + 320 = 420. An anchor at 600 gives -400 + 200 = -200, ending at the bar.
        if (offset > 0) {
            offset += this.replyBar.replyLayout.getHeight() + this.anchorView.getHeight();
        } else if (offset < 0) {
            offset += this.anchorView.getHeight();
        }
        FragmentActivity activity = this.replyBar.activity;
        if (offset != 0) {
            this.replyBar.listView.smoothScrollBy(offset, 600);
        }
    }
}

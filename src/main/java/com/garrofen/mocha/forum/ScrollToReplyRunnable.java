/*
 * Scrolls the list after replyToUser so a mention inside a floor ends near the reply bar;
 * onKeyboardShown runs it. The target bottom is the anchor's screen top plus bottomView's bottom
 * within its parent, and the offset is that value minus the bar's top. For example, 900 + 150 -
 * 1000 scrolls by 50 over 600 ms.
 */
package com.garrofen.mocha.forum;

import android.graphics.Rect;
import android.view.View;

final class ScrollToReplyRunnable implements Runnable {
    final ReplyBar replyBar;
    final View anchorView;
    final View bottomView;

    ScrollToReplyRunnable(ReplyBar replyBar, View anchorView, View bottomView) {
        this.replyBar = replyBar;
        this.anchorView = anchorView;
        this.bottomView = bottomView;
    }

	@Override
	public final void run() {
        Rect feedRect = new Rect();
        this.anchorView.getGlobalVisibleRect(feedRect);
        int[] feedLocation = new int[2];
        this.anchorView.getLocationOnScreen(feedLocation);
        int[] replyLocation = new int[2];
        this.replyBar.replyLayout.getLocationInWindow(replyLocation);
        int bottom = feedLocation[1] + this.bottomView.getBottom();
        int offset = bottom - replyLocation[1];
        // When the anchor is clipped at the top of the visible area (its visible rect starts at
        // 0), the scroll adds one more bottomView height.
        if (offset > 0 && feedRect.top == 0) {
            offset += this.bottomView.getHeight();
        }
        if (offset != 0) {
            this.replyBar.listView.smoothScrollBy(offset, 600);
        }
    }
}

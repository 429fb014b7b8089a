/*
 * Mirror of the action grid runnable, posted by the emoji button. It shows the emoji panel and
 * sets an open action grid to INVISIBLE, so the grid keeps its space.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class ShowEmojiPanelRunnable implements Runnable {
    final ReplyBar replyBar;

    ShowEmojiPanelRunnable(ReplyBar replyBar) {
        this.replyBar = replyBar;
    }

    @Override
	public final void run() {
        this.replyBar.emojiconsContainer.setVisibility(View.VISIBLE);
        if (this.replyBar.addActionGrid.getVisibility() == View.VISIBLE) {
            this.replyBar.addActionGrid.setVisibility(View.INVISIBLE);
        }
    }
}

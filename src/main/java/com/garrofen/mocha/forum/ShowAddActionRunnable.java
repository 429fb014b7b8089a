/*
 * Posted 250 ms after showAddActionGrid. It shows the action grid and sets an open emoji panel to
 * INVISIBLE rather than GONE, so that panel keeps its space.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class ShowAddActionRunnable implements Runnable {
    final ReplyBar replyBar;

    ShowAddActionRunnable(ReplyBar replyBar) {
        this.replyBar = replyBar;
    }

    @Override
	public final void run() {
        this.replyBar.addActionGrid.setVisibility(View.VISIBLE);
        if (this.replyBar.emojiconsContainer.getVisibility() == View.VISIBLE) {
            this.replyBar.emojiconsContainer.setVisibility(View.INVISIBLE);
        }
    }
}

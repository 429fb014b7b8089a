/*
 * Makes the emoji panel visible and then scrolls to the newest message; the toolbar listener posts
 * it with a 20 ms delay.
 */
package com.garrofen.mocha.message;

import android.view.View;

final class ShowEmojiPanelTask implements Runnable {
    final ToolbarClickListener listener;

    ShowEmojiPanelTask(ToolbarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.emojiconsPanel.setVisibility(View.VISIBLE);
        listener.activity.scrollToLatest();
    }
}

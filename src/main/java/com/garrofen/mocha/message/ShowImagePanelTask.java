/*
 * Makes the attachment action grid visible and then scrolls to the newest message; the toolbar
 * listener posts it with a 20 ms delay.
 */
package com.garrofen.mocha.message;

import android.view.View;

final class ShowImagePanelTask implements Runnable {
    final ToolbarClickListener listener;

    ShowImagePanelTask(ToolbarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.addActionGrid.setVisibility(View.VISIBLE);
        listener.activity.scrollToLatest();
    }
}

/*
 * Runnable that hides the given YVideoView's title by setting it to GONE, and does nothing if the
 * title is null.
 */
package com.garrofen.mocha.video;

import android.view.View;

final class HideViewTask implements Runnable {
    final YVideoView view;

    HideViewTask(YVideoView view) {
        super();
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.videoTitle != null)
            view.videoTitle.setVisibility(View.GONE);
    }
}

/*
 * Runs before each draw of the header's view tree, keeping the loading animation running only
 * while its view is actually shown.
 */
package com.garrofen.mocha.forum.view;

import android.view.ViewTreeObserver;

final class HeaderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final RefreshHeaderView header;

    HeaderPreDrawListener(RefreshHeaderView header) {
        this.header = header;
    }

    public final boolean onPreDraw() {
        if (this.header.animView.isShown()) {
            if (!this.header.animation.isRunning()) {
                this.header.animation.start();
            }
        } else if (this.header.animation.isRunning()) {
            this.header.animation.stop();
        }
        // Returning true lets the draw go ahead.
        return true;
    }
}

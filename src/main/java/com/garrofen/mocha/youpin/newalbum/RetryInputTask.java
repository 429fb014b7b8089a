/*
 * Delayed follow-up posted by DismissAndRetryListener. It reaches the album through that listener
 * and hides the keyboard via CommonUtils2.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.util.CommonUtils2;

final class RetryInputTask implements Runnable {
    final DismissAndRetryListener parent;

    RetryInputTask(DismissAndRetryListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        CommonUtils2.hideKeyboard(parent.album);
    }
}

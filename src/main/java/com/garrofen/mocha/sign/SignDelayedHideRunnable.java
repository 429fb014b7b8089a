/*
 * Runs after the 800 ms pause set by SignDelayAnimListener. It hides the mask view first, then
 * starts the spin with true.
 */
package com.garrofen.mocha.sign;

import android.view.View;

final class SignDelayedHideRunnable implements Runnable {
    final SignDelayAnimListener listener;

    SignDelayedHideRunnable(SignDelayAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.maskView.setVisibility(View.GONE);
        SignActivity.startSpin(listener.activity, true);
    }
}

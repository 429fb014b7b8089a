/*
 * Runs on the UI thread to place a loaded drawable above the callback's text view.
 */
package com.garrofen.mocha.youpin;

import android.graphics.drawable.Drawable;

/**
 * Drawable加载执行
 */
final class DrawableApplyRunnable implements Runnable {

    private final DrawableLoadCallback callback;
    private final Drawable drawable;

    DrawableApplyRunnable(DrawableLoadCallback callback, Drawable drawable) {
        this.callback = callback;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        // Checked again here because the fragment may be removed between posting the task and
        // running it.
        if (callback.fragment.isAdded()) {
            callback.view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }
}

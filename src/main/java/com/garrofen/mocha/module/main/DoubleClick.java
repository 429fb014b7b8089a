package com.garrofen.mocha.module.main;

import android.os.Handler;

/**
 * Tells a first click from a second one arriving within 2500 ms of the last click.
 */
public class DoubleClick {

    private Handler handler = new Handler();
    private boolean clickPending = false;

    private DoubleClickListener listener;
    private Runnable resetRunnable;

    public DoubleClick(DoubleClickListener listener) {
        this.listener = listener;
    }

    public void handleClick() {
        // Every click cancels the pending reset, so the 2500 ms window restarts from the latest
        // click.
        if (resetRunnable != null) {
            handler.removeCallbacks(resetRunnable);
        }
        if (resetRunnable == null) {
            resetRunnable = new Runnable() {
                @Override
                public void run() {
                    clickPending = false;
                }
            };
        }

        // Once pending, every further click within the window counts as a second click and posts
        // the reset again, so the flag clears 2500 ms after the latest click.
        if (clickPending) {
            handler.postDelayed(resetRunnable, 2500);
            listener.onSecondClick();
        } else {
            clickPending = true;
            handler.postDelayed(resetRunnable, 2500);
            listener.onFirstClick();
        }
    }

    public interface DoubleClickListener {
        void onFirstClick();
        void onSecondClick();
    }
}

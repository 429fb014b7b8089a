/*
 * Runs 400 ms after the smooth scroll starts: it resets the adapter's highlightPosition to 0,
 * redraws the list and hides loading.
 */
package com.garrofen.mocha.forum.post;

final class ScrollDoneRunnable implements Runnable {

    final SmoothScrollRunnable outer;

    ScrollDoneRunnable(SmoothScrollRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.activity.floorAdapter.highlightPosition = 0;
        outer.activity.floorAdapter.notifyDataSetChanged();
        outer.activity.hideLoading();
    }
}

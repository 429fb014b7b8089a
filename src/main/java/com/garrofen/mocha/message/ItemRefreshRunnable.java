/*
 * Delayed task that redraws the notification list, so a row just marked read switches to the read
 * text colour.
 */
package com.garrofen.mocha.message;

final class ItemRefreshRunnable implements Runnable {
    ItemRefreshRunnable(MessageItemClickListener3 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.adapter.notifyDataSetChanged();
    }

    final MessageItemClickListener3 listener;
}

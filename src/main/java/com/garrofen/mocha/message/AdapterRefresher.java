/*
 * Runnable that tells MessageActivity's list adapter its data changed, and is skipped while the
 * adapter is not yet set.
 */
package com.garrofen.mocha.message;

final class AdapterRefresher implements Runnable {

    final MessageActivity activity;

    AdapterRefresher(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.messageList != null) {
            activity.messageList.notifyDataSetChanged();
        }
    }
}

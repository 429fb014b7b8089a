/*
 * Smoothly scrolls the chat list to the position after the header rows plus every message, for
 * example 6 for 1 header and 5 messages.
 */
package com.garrofen.mocha.message;

final class ScrollToBottomTask implements Runnable {
    final PrivateChatActivity activity;

    ScrollToBottomTask(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.listView.smoothScrollToPosition(activity.listView.getHeaderViewsCount() + activity.messageAdapter.getCount());
    }
}

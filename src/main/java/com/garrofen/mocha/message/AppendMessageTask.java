/*
 * Appends one received message to the adapter list on the handler thread, redraws the list and
 * smoothly scrolls toward its end.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

final class AppendMessageTask implements Runnable {
    final AppendMessageListener listener;
    final AVIMTypedMessage message;

    AppendMessageTask(AppendMessageListener listener, AVIMTypedMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        listener.activity.messageAdapter.messages.add(message);
        listener.activity.messageAdapter.notifyDataSetChanged();
        // The target counts every header, message and footer row; with 1 header, 10 messages and
        // no footers it scrolls to position 11.
        listener.activity.listView.smoothScrollToPosition(listener.activity.listView.getHeaderViewsCount() + listener.activity.messageAdapter.getCount() + listener.activity.listView.getFooterViewsCount());
    }
}

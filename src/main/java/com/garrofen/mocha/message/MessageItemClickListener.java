/*
 * Handles a tap on a message row: routes that message through MessageRouter, then tells the
 * activity the item was consumed.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.model.message.MessageModel;

final class MessageItemClickListener implements MessageListAdapter.ItemClickCallback {

    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessageClick(int position) {
        // A position past the end of the list is ignored, so a stale tap after the list shrank
        // does nothing.
        if (position < activity.messages.size()) {
            MessageModel message = activity.messages.get(position);
            MessageRouter.route(activity, message);
            activity.onMessageConsumed(position);
        }
    }
}

/*
 * Pull-to-refresh listener for MessageActivity: refresh reloads with a null argument and load-more
 * passes "more", so the activity can tell them apart.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class MessageTabListener implements OnRefreshListener {

    final MessageActivity activity;

    MessageTabListener(MessageActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadMessages(null);
    }

    @Override
    public final void onLoadMore() {
        activity.loadMessages("more");
    }
}

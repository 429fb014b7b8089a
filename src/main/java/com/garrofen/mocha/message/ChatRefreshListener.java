/*
 * Pull-to-refresh handler for the chat list. Only a refresh does any work: it uses the
 * older-history loader when the activity is in manage mode and the earlier-messages loader
 * otherwise.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class ChatRefreshListener implements OnRefreshListener {
    final PrivateChatActivity activity;

    ChatRefreshListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRefresh() {
        if (activity.isManage)
            PrivateChatActivity.loadEarlierHistory(activity);
        else
            PrivateChatActivity.loadEarlierMessages(activity);
    }
}

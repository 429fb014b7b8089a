/*
 * Tracks, in a static flag on the activity, whether the chat list is scrolled to within one row of
 * its end.
 */
package com.garrofen.mocha.message;

import android.widget.AbsListView;

final class ChatScrollListener implements android.widget.AbsListView.OnScrollListener {
    final PrivateChatActivity activity;

    ChatScrollListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 10, visible 8 and total 19 give 18 >= 18, which is true, while a
        // total of 20 gives 18 >= 19, which is false.
        PrivateChatActivity.needScrollToBottom = firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}

/*
 * Pull-list listener for XiaoChaMessageActivity that forwards a refresh to access$2800 and a
 * load-more request to access$2900.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class XiaoChaRefreshListener implements OnRefreshListener {
    XiaoChaRefreshListener(XiaoChaMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        XiaoChaMessageActivity.access$2800(this.activity);
    }

    @Override
    public final void onLoadMore() {
        XiaoChaMessageActivity.access$2900(this.activity);
    }

    final XiaoChaMessageActivity activity;
}

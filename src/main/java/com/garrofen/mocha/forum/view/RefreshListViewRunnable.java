/*
 * Task that asks the list's listener to load more items when it runs.
 */
package com.garrofen.mocha.forum.view;

final class RefreshListViewRunnable implements Runnable {
    final RefreshListView listView;

    RefreshListViewRunnable(RefreshListView listView) {
        this.listView = listView;
    }

    public final void run() {
        listView.listViewListener.onLoadMore();
    }
}

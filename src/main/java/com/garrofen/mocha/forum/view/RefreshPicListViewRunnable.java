/*
 * Task that calls the picture list's listener onLoadMore when it runs.
 */
package com.garrofen.mocha.forum.view;

final class RefreshPicListViewRunnable implements Runnable {
    final RefreshPicListView listView;

    RefreshPicListViewRunnable(RefreshPicListView listView) {
        this.listView = listView;
    }

    public final void run() {
        listView.listViewListener.onLoadMore();
    }
}

/*
 * Ends whichever loading indicator is active. If a load-more was in progress, the flag is reset
 * and load-more is stopped; otherwise the refresh is stopped.
 */
package com.garrofen.mocha.youpin.newalbum;

final class AlbumListRefreshRunnable implements Runnable {
  final AlbumListActivity.AlbumListCallback holder;

  AlbumListRefreshRunnable(AlbumListActivity.AlbumListCallback holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    if (holder.activity.mLoadMore) {
      holder.activity.mLoadMore = false;
      holder.activity.mListView.stopLoadMore();
    } else {
      holder.activity.mListView.stopRefresh();
    }
  }
}

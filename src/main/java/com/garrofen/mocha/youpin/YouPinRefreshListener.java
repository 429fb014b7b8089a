/*
 * Connects pull-to-refresh to the fragment: both gestures call refreshList, and load-more first
 * sets mLoadMore so that call can tell a next-page load from a full refresh.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class YouPinRefreshListener implements OnRefreshListener {
  final YouPinListFragment fragment;
  
  YouPinRefreshListener(YouPinListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    fragment.refreshList();
  }

  @Override
  public final void onLoadMore() {
    fragment.mLoadMore = true;
    fragment.refreshList();
  }
}

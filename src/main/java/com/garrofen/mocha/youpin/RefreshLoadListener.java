/*
 * Connects the list's refresh and load-more callbacks to SelectedFragment.refreshList. Load more
 * differs only in setting the fragment's mLoadMore flag, which happens before the call so the flag
 * is already set when refreshList runs.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class RefreshLoadListener implements OnRefreshListener {
              final SelectedFragment fragment;

              RefreshLoadListener(SelectedFragment fragment) {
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

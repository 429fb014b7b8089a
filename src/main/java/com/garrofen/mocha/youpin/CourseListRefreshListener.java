package com.garrofen.mocha.youpin;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class CourseListRefreshListener implements OnRefreshListener {
  final CourseListFragment fragment;
  
  CourseListRefreshListener(CourseListFragment fragment) {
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

/*
 * Routes pull-to-refresh gestures to CourseActivity.loadData; load-more first sets isLoadingMore
 * so loadData can tell a next-page request from a full reload.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class CourseRefreshListener implements OnRefreshListener {
  final CourseActivity activity;
  
  CourseRefreshListener(CourseActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onRefresh() {
    activity.loadData();
  }

  @Override
  public final void onLoadMore() {
    activity.isLoadingMore = true;
    activity.loadData();
  }
}

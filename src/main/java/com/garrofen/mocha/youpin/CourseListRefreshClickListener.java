/*
 * Reloads CourseListFragment's list through refreshList on tap, leaving mLoadMore untouched.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

final class CourseListRefreshClickListener implements View.OnClickListener {
  final CourseListFragment fragment;
  
  CourseListRefreshClickListener(CourseListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View v) {
    fragment.refreshList();
  }
}

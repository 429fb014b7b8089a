/*
 * Closes CourseListFragment's tag popup when tapped, without changing any selection or reloading.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

final class CourseListTagDismissListener implements View.OnClickListener {
  final CourseListFragment fragment;
  
  CourseListTagDismissListener(CourseListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View v) {
    fragment.mNormalTagView.dismiss();
  }
}

/*
 * Scrolls the activity's list smoothly back to its first row when the back-to-top control fires.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.view.BackTop;

final class CourseBackTopListener implements BackTop.OnBackTopListener {
  final CourseActivity activity;
  
  CourseBackTopListener(CourseActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onBackTop() {
    activity.listView.smoothScrollToPosition(0);
  }
}

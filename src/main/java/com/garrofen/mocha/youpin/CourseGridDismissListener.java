/*
 * Closes the activity's popup window when tapped; no filter state changes and no reload starts.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

final class CourseGridDismissListener implements View.OnClickListener {
  final CourseActivity activity;
  
  CourseGridDismissListener(CourseActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    activity.popupWindow.dismiss();
  }
}

/*
 * Watches list scrolling to drive the back-to-top control and to show the repeated filter header
 * once the list has moved past its top rows.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.widget.AbsListView;

final class CourseScrollListener implements AbsListView.OnScrollListener {
  final CourseActivity activity;
  
  CourseScrollListener(CourseActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    activity.backTop.setFirstVisibleItem(firstVisibleItem);

    // From position 2 on the header is shown; positions 0 and 1 hide it.
    if (firstVisibleItem > 1) {
      activity.filterHeaderAgain.setVisibility(View.VISIBLE);
    } else {
      activity.filterHeaderAgain.setVisibility(View.GONE);
    }
  }
  
  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    
  }
}

/*
 * Handles a tap on a tag in CourseActivity's filter popup. It clears the selection in all three
 * filter groups, applies the chosen tag to its group, closes the popup and starts a list refresh.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.view.tag.TagInfo;

import java.util.List;

final class CourseTagItemClickListener implements View.OnClickListener {
  final CourseActivity activity;
  final TextView view;
  final List list;
  final int index;
  final CourseActivity.FilterGroup group;
  
  CourseTagItemClickListener(CourseActivity activity, TextView view, List list, int index, CourseActivity.FilterGroup group) {
    this.activity = activity;
    this.view = view;
    this.list = list;
    this.index = index;
    this.group = group;
  }
  
  @Override
  public final void onClick(View v) {
    // Every group is reset before the new selection is applied, whichever group the tag belongs
    // to.
    CourseActivity.resetFilter(activity.caizhuangFilter);
    CourseActivity.resetFilter(activity.hufuFilter);
    CourseActivity.resetFilter(activity.meitiFilter);

    CourseActivity.onTagSelected(activity, view, (TagInfo) list.get(index), group);
    activity.popupWindow.dismiss();

    if (activity.listView != null) {
      activity.listView.startRefresh(true);
    }
  }
}

/*
 * Applies a tag click in CourseListFragment's popup to one filter group. At most one tag per group
 * stays selected, and the default entry stands for none. The group's title and indicator are
 * updated, then the popup closes and the list reloads.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;
import com.garrofen.mocha.view.tag.TagView;

final class CourseListTagSelectListener implements TagListView.OnTagClickListener {
  final CourseListFragment fragment;
  final CourseListFragment.FilterState group;
  
  CourseListTagSelectListener(CourseListFragment fragment, CourseListFragment.FilterState group) {
    this.fragment = fragment;
    this.group = group;
  }
  
  @Override
  public final void onTagClick(TagView tagView, TagInfo tagInfo) {
    // A tag id of -1 is the group's default entry
    if (tagInfo.tagId == -1) {
      if (tagInfo.selected) {
        fragment.mNormalTagView.dismiss();
        return;
      }

      group.selectedTag.selected = false;

      group.defaultTag.selected = true;
      group.titleView.setText(group.name);
      group.indicatorView.setVisibility(View.GONE);

      group.selectedTag = null;
    } else if (group.selectedTag == tagInfo) {
      // Unlike the default-entry branch, this one also sets the tag view's selected state along
      // with the model flag.
      tagView.setSelected(false);
      tagInfo.selected = false;

      group.defaultTag.selected = true;
      group.titleView.setText(group.name);
      group.indicatorView.setVisibility(View.GONE);

      group.selectedTag = null;
    } else {
      tagView.setSelected(true);
      tagInfo.selected = true;

      group.defaultTag.selected = false;
      group.titleView.setText(tagInfo.text);
      group.indicatorView.setVisibility(View.VISIBLE);

      // selectedTag is null while the default entry is active, so only a real previous choice is
      // unmarked.
      if (group.selectedTag != null) {
        group.selectedTag.selected = false;
      }
      group.selectedTag = tagInfo;
    }
    
    fragment.mNormalTagView.dismiss();
    fragment.refreshListManully();
  }
}

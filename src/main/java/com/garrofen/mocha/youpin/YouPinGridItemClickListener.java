/*
 * Applies a tap on a grid tag to its filter group. It updates which tag is marked selected and
 * mirrors the choice in both the header and sticky titles and their indicators. It then closes the
 * grid popup and reloads the list. A group holds at most one selected tag, and the default entry
 * stands for no selection.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.view.tag.TagInfo;

final class YouPinGridItemClickListener implements AdapterView.OnItemClickListener {
  final YouPinListFragment fragment;
  final YouPinListFragment.FilterState group;
  
  YouPinGridItemClickListener(YouPinListFragment fragment, YouPinListFragment.FilterState group) {
    this.fragment = fragment;
    this.group = group;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes group.tags directly, so the grid must show that same list in the same
    // order.
    TagInfo tagInfo = group.tags.get(position);
    
    if (group.type == 3) {
      fragment.setSelectedNull(fragment.mEffectFilter);
      fragment.setSelectedNull(fragment.mCatFilter);
    }

    // A tag id of -1 is the group's default entry
    if (tagInfo.tagId == -1) {
      if (tagInfo.selected) {
        fragment.mGridTagView.dismiss();
        return;
      }

      group.selectedTag.selected = false;

      group.defaultTag.selected = true;
      group.headerTitle.setText(group.name);
      group.headerIndicator.setVisibility(View.GONE);

      group.stickyTitle.setText(group.name);
      group.stickyIndicator.setVisibility(View.GONE);

      group.selectedTag = null;
    } else if (group.selectedTag == tagInfo) {
      tagInfo.selected = false;

      group.defaultTag.selected = true;
      group.headerTitle.setText(group.name);
      group.headerIndicator.setVisibility(View.GONE);

      group.stickyTitle.setText(group.name);
      group.stickyIndicator.setVisibility(View.GONE);

      group.selectedTag = null;
    } else {
      tagInfo.selected = true;

      group.defaultTag.selected = false;
      group.headerTitle.setText(tagInfo.text);
      group.headerIndicator.setVisibility(View.VISIBLE);

      group.stickyTitle.setText(tagInfo.text);
      group.stickyIndicator.setVisibility(View.VISIBLE);

      // selectedTag is null while the default entry is active, so only a real previous choice is
      // unmarked.
      if (group.selectedTag != null) {
        group.selectedTag.selected = false;
      }
      group.selectedTag = tagInfo;
    }
    
    fragment.mGridTagView.dismiss();
    fragment.refreshListManully();
  }
}

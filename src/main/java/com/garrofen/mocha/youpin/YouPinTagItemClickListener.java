/*
 * Handles a tap on one tag in a filter group's popup. It first clears other filter groups'
 * selections depending on the group's type, then hands the chosen tag to the fragment, closes the
 * popup and reloads the list.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.view.tag.TagInfo;

import java.util.List;

final class YouPinTagItemClickListener implements View.OnClickListener {
  final YouPinListFragment fragment;
  final YouPinListFragment.FilterState group;
  final TextView view;
  /**
   * A raw list of tags; index picks the entry this view stands for, which is cast to TagInfo on
   * click.
   */
  final List list;
  final int index;
  
  YouPinTagItemClickListener(YouPinListFragment fragment, YouPinListFragment.FilterState group, TextView view, List list, int index) {
    this.fragment = fragment;
    this.group = group;
    this.view = view;
    this.list = list;
    this.index = index;
  }
  
  @Override
  public final void onClick(View v) {
    // Clearing runs before selectedNormalFilter, so the new choice is applied after the other
    // groups are reset.
    if (group.type == 1) {
      fragment.setSelectedNull(fragment.mCatFilter);
      fragment.setSelectedNull(fragment.mBrandFilter);
    } else if (group.type == 2) {
      fragment.setSelectedNull(fragment.mBrandFilter);
      fragment.setSelectedNull(fragment.mEffectFilter);
    }
    
    fragment.selectedNormalFilter(view, (TagInfo) list.get(index), group);
    fragment.mNormalTagView.dismiss();
    fragment.refreshListManully();
  }
}

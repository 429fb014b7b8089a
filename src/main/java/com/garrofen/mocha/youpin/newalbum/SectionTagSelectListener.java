/*
 * Makes the tapped section tag the only focused one and stores its id as the post's tagId.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.forum.SectionTagAdapter;
import com.garrofen.mocha.model.forum.SectionTagModel;

final class SectionTagSelectListener implements SectionTagAdapter.OnTagClickListener {
  final SubjectEditFloorActivity activity;

  SectionTagSelectListener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTagClick(int position) {
    // A null list, an out-of-range position or a tap on the already focused tag is ignored, which
    // also skips a needless adapter refresh.
    if (activity.tags != null && position < activity.tags.size()
            && !activity.tags.get(position).isFocus()) {
      for (SectionTagModel tag : activity.tags) {
        if (tag.isFocus())
          tag.setFocus(false);
      }
      activity.tags.get(position).setFocus(true);
      activity.tagId = activity.tags.get(position).getId();
      activity.tagAdapter.notifyDataSetChanged();
    }
  }
}

/*
 * Reopens a chooser for a tapped attachment. The list position is shifted down by one to index
 * attachments, and type 6 (a vote) leads to openEditVote while any other type leads to
 * openEditImage.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.widget.AdapterView;

final class AttachmentItemClickListener implements AdapterView.OnItemClickListener {
  final SubjectEditFloorActivity activity;

  AttachmentItemClickListener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position >= 1 && position <= activity.attachments.size()) {
      activity.editPosition = position - 1;
      if (activity.attachments.get(activity.editPosition).getType() == 6) {
        activity.openEditVote();
      } else {
        activity.openEditImage();
      }
    }
  }
}

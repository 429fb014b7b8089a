/*
 * Maps a choice in the add-media dialog to an action. When youpinVideo is false, the first option
 * is absent, so the tapped index is shifted up by one.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;
import android.content.Intent;

import com.garrofen.mocha.forum.post.search.ChooseSearchVideo;

final class AddMediaDialogListener implements DialogInterface.OnClickListener {
  final SubjectEditFloorActivity activity;

  AddMediaDialogListener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    int chooseIndex = which;
    if (!activity.youpinVideo) {
      // Without youpinVideo, tapping item 0 becomes case 1 and opens video site 1; with it, item 0
      // opens the search chooser.
      chooseIndex++;
    }
    switch (chooseIndex) {
      case 0:
        // The search chooser opens with request code 7 only when checkAttachmentLimit returns
        // false for the current count.
        if (!activity.checkAttachmentLimit(activity.attachments.size())) {
          activity.startActivityForResult(new Intent(activity.getApplicationContext(), ChooseSearchVideo.class), 7);
        }
        break;
      case 1:
        activity.openVideoSite(1);
        break;
      case 2:
        activity.openVideoSite(2);
        break;
      default:
        activity.showDialog(1002);
    }
  }
}

/*
 * Routes the image dialog's two options: item 0 picks an image through MediaUriUtils with
 * arguments 2 and 1, item 1 calls takePhoto, and any other index does nothing.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

import com.garrofen.mocha.util.MediaUriUtils;

final class PickImageDialogListener implements DialogInterface.OnClickListener {
  final SubjectEditFloorActivity activity;

  PickImageDialogListener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        MediaUriUtils.pickImage(activity, 2, 1);
        break;
      case 1:
        activity.takePhoto();
        break;
    }
  }
}

/*
 * Exit choice that keeps the user's work: saveDraft runs before finish, while the activity's views
 * still exist.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

final class ExitDiscardDialogListener implements DialogInterface.OnClickListener {
  final SubjectEditFloorActivity activity;

  ExitDiscardDialogListener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.saveDraft();
    activity.finish();
  }
}

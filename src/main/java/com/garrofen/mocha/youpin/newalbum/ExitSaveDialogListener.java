/*
 * Exit choice that wipes the stored draft through clearDraft and then finishes the editor
 * activity.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

final class ExitSaveDialogListener implements DialogInterface.OnClickListener {
  final SubjectEditFloorActivity activity;

  ExitSaveDialogListener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.clearDraft();
    activity.finish();
  }
}

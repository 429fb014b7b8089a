/*
 * Button handler that dismisses managed dialog 1004; unlike removeDialog, dismissDialog keeps the
 * instance for the next showDialog.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

final class CancelDialog1004Listener implements DialogInterface.OnClickListener {
  final SubjectEditFloorActivity activity;

  CancelDialog1004Listener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.dismissDialog(1004);
  }
}

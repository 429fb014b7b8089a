/*
 * Button handler that dismisses managed dialog 1005; dismissDialog hides it while the activity
 * keeps the instance for the next showDialog.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

final class CancelDialog1005Listener implements DialogInterface.OnClickListener {
  final SubjectEditFloorActivity activity;

  CancelDialog1005Listener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.dismissDialog(1005);
  }
}

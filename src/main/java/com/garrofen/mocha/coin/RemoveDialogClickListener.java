/*
 * Removes dialog 10088 rather than just closing it, so its next showing is rebuilt with the newest
 * failure message.
 */
package com.garrofen.mocha.coin;

import android.content.DialogInterface;

final class RemoveDialogClickListener implements DialogInterface.OnClickListener {
  final MyCoinsActivity activity;

  RemoveDialogClickListener(MyCoinsActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    activity.removeDialog(10088);
  }
}

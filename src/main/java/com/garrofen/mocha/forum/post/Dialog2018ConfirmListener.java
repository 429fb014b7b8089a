/*
 * Confirm button of dialog 2018. It removes the dialog, then deletes the floor whose id is stored
 * under "floor_id" in the bundle, but only if the session's canDeleteFloor allows it; otherwise
 * nothing else happens.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

final class Dialog2018ConfirmListener implements
        DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;
    final Bundle bundle;

    Dialog2018ConfirmListener(PostDetailsFloorActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(2018);
        if (this.activity.prefs3.isLevel3Privileged()) {
            this.activity.deleteFloor(bundle.getInt("floor_id"));
        }
    }
}

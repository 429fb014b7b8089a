/*
 * Removes dialog 2016 from the activity, so it is built afresh the next time it is shown; the
 * button index is ignored.
 */
package com.garrofen.mocha.profile;

import android.content.DialogInterface;

/**
 * dismiss dialog listener
 *
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {

    final NewProfileActivity activity;

    DismissDialogListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(2016);
    }
}

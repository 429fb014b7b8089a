/*
 * Removes dialog 2016 from the activity, so it is rebuilt next time; the button index is ignored.
 */
package com.garrofen.mocha.profile;

import android.content.DialogInterface;

/**
 * dismiss report dialog listener
 *
 */
final class DismissReportListener implements DialogInterface.OnClickListener {

    final NewProfileActivity activity;

    DismissReportListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(2016);
    }
}

/*
 * Handles the choice of a report type. It removes the type dialog, stores the chosen type under
 * "which" in the shared report Bundle, and then opens one of two follow-up dialogs with that
 * Bundle.
 */
package com.garrofen.mocha.profile;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 举报类型dialog listener
 *
 */
final class ReportTypeDialogListener implements DialogInterface.OnClickListener {

    final NewProfileActivity activity;
    final Bundle args;

    ReportTypeDialogListener(NewProfileActivity activity,Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        // removeDialog, unlike dismiss, discards the dialog, so the next showDialog(2014) builds
        // it again.
        activity.removeDialog(2014);
        //类型
        int type = position + 1;
        args.putInt("which", type);
        if (type == 7) {//其它
            activity.showDialog(2015, args);
        } else {
            activity.showDialog(2016, args);
        }
    }
}

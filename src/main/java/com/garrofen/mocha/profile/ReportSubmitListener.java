/*
 * Submits a report without typed text. It removes dialog 2016, reads report_type, report_id and
 * the chosen reason under "which" from the shared Bundle, and passes them to reportUser with an
 * empty reason string. A missing key reads as 0 through Bundle.getInt.
 */
package com.garrofen.mocha.profile;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * dialog shenbao listener
 *
 */
final class ReportSubmitListener implements DialogInterface.OnClickListener {

    final NewProfileActivity activity;
    final Bundle args;

    ReportSubmitListener(NewProfileActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(2016);
        int type = args.getInt("report_type");
        int modelId = args.getInt("report_id");
        int reason_type = args.getInt("which");
        activity.reportUser(type, modelId, "", reason_type);
    }
}

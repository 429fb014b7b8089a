/*
 * Confirm button of dialog 2016. It removes the dialog and submits the report with the type, id
 * and one-based reason read from the bundle, plus empty text, since this path takes no typed
 * reason. Missing keys read as 0.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

final class ReportNoReasonConfirmListener implements
        DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;
    final Bundle bundle;

    ReportNoReasonConfirmListener(PostDetailsFloorActivity activity,
            Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity
                .removeDialog(2016);
        int type = bundle.getInt("report_type");
        int id = bundle.getInt("report_id");
        int reason = bundle.getInt("which");

        PostDetailsFloorActivity.report(this.activity, reason, id, "", type);
    }
}

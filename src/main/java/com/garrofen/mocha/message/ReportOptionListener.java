/*
 * Starts the report task for the current conversation, using the report type fixed at
 * construction; which button was pressed is ignored.
 */
package com.garrofen.mocha.message;

import android.content.DialogInterface;

final class ReportOptionListener implements DialogInterface.OnClickListener {
    final PrivateChatActivity activity;
    final int reportType;

    ReportOptionListener(PrivateChatActivity activity, int reportType) {
        this.activity = activity;
        this.reportType = reportType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PrivateChatActivity.startReportTask(activity, PrivateChatActivity.convId, reportType);
    }
}

/*
 * Confirms a report from dialog 2016: it closes the dialog, then submits using the type, id and
 * choice stored in the bundle, with an empty reason text.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;
import android.os.Bundle;

final class ReportSubmitListener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;
    final Bundle bundle;

    ReportSubmitListener(DanPinVideoDetails details, Bundle bundle)
    {
        this.details = details;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        details.removeDialog(2016);
        // Keys that are missing read back as 0 from a Bundle; "which" is the 1-based choice stored
        // by ReportTypeChoiceListener.
        int reportType = bundle.getInt("report_type");
        int reportId = bundle.getInt("report_id");
        int choice = bundle.getInt("which");
        details.submitReport(reportType, reportId, "", choice);
    }
}

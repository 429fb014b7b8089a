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

    ReportSubmitListener(DanPinVideoDetails danpinvideodetails, Bundle bundle1)
    {
        details = danpinvideodetails;
        bundle = bundle1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        details.removeDialog(2016);
        // Keys that are missing read back as 0 from a Bundle; "which" is the 1-based choice stored
        // by ReportTypeChoiceListener.
        int i = bundle.getInt("report_type");
        int j = bundle.getInt("report_id");
        int k = bundle.getInt("which");
        details.submitReport(i, j, "", k);
    }
}

/*
 * Handles a pick in the report-type list: it closes dialog 2014, records the choice as a 1-based
 * number under "which" in the shared bundle, and opens dialog 2015 or 2016 with that same bundle.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;
import android.os.Bundle;

final class ReportTypeChoiceListener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;
    final Bundle bundle;

    ReportTypeChoiceListener(DanPinVideoDetails details, Bundle bundle)
    {
        this.details = details;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        details.removeDialog(2014);
        // The index is shifted by one, so tapping the first item stores 1 and the seventh stores
        // 7; ReportSubmitListener and ReportInputListener read this value back.
        bundle.putInt("which", which + 1);
        // choice 7 opens the dialog where a reason is typed in
        if(which + 1 == 7)
            details.showDialog(2015, bundle);
        else
            details.showDialog(2016, bundle);
    }
}

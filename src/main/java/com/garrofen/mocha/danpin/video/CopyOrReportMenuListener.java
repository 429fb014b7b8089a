/*
 * Handles the two-item menu in dialog 2019. Item 0 opens dialog 2010 with the same bundle, and any
 * other item copies the bundle's "copy" string to the clipboard; dialog 2019 is removed either
 * way.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.util.CommonUtils2;

final class CopyOrReportMenuListener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;
    final Bundle bundle;

    CopyOrReportMenuListener(DanPinVideoDetails details, Bundle bundle)
    {
        this.details = details;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(which == 0)
        {
            details.showDialog(2010, bundle);
            details.removeDialog(2019);
        } else
        {
            CommonUtils2.copyToClipboard(details.appContext, bundle.getString("copy"));
            details.removeDialog(2019);
        }
    }
}

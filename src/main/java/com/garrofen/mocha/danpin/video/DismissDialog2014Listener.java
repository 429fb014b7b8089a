/*
 * Closes dialog 2014 and then hides the soft keyboard on the details screen, whereas
 * ClearDialog2014Listener only removes the dialog.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;

final class DismissDialog2014Listener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;

    DismissDialog2014Listener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        details.removeDialog(2014);
        CommonUtils2.hideKeyboard(details);
    }
}

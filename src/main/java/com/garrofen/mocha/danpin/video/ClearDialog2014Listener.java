/*
 * Dialog button handler that removes managed dialog 2014 from the details screen; unlike
 * DismissDialog2014Listener it leaves the keyboard alone.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;

final class ClearDialog2014Listener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;

    ClearDialog2014Listener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        details.removeDialog(2014);
    }
}

/*
 * Dialog button handler that removes managed dialog 2012 from the details screen, so the next
 * showDialog(2012) builds that dialog anew.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;

final class ClearDialog2012Listener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;

    ClearDialog2012Listener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        details.removeDialog(2012);
    }
}

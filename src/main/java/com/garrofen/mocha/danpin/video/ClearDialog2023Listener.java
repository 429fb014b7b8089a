/*
 * Dialog button handler that removes managed dialog 2023 from the details screen, so the next
 * showDialog(2023) builds that dialog anew.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;

final class ClearDialog2023Listener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;

    ClearDialog2023Listener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        details.removeDialog(2023);
    }
}

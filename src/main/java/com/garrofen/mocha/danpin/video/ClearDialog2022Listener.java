/*
 * Cancels dialog 2022 by removing it; 300 ms later, DelayedRefreshRunnable hides the soft keyboard
 * on the details handler.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;

final class ClearDialog2022Listener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;

    ClearDialog2022Listener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        details.removeDialog(2022);
        details.handler.postDelayed(new DelayedRefreshRunnable(this), 300L);
    }
}

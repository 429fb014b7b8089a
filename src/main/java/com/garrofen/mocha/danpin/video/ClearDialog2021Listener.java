/*
 * Cancels dialog 2021 by removing it; 300 ms later, DelayedToastRunnable hides the soft keyboard
 * on the details handler.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;

final class ClearDialog2021Listener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;

    ClearDialog2021Listener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        details.removeDialog(2021);
        details.handler.postDelayed(new DelayedToastRunnable(this), 300L);
    }
}

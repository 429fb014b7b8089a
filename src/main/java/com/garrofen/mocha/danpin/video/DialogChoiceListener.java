/*
 * Routes a choice in a three-item dialog to the next dialog: item 0 opens 2010 with the carried
 * bundle, item 1 opens 2021, and any other index opens 2022.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;
import android.os.Bundle;

final class DialogChoiceListener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;
    final Bundle bundle;

    DialogChoiceListener(DanPinVideoDetails details, Bundle bundle)
    {
        this.details = details;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Only dialog 2010 receives the bundle; 2021 and 2022 are shown without arguments.
        if(which == 0)
            details.showDialog(2010, bundle);
        else
        if(which == 1)
            details.showDialog(2021);
        else
            details.showDialog(2022);
    }
}

/*
 * Confirms floor deletion from dialog 2017: the dialog is always removed, but deleteReply with the
 * bundle's "floor_id" runs only while the login helper reports a logged-in user.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;
import android.os.Bundle;

final class DeleteFloorListener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;
    final Bundle bundle;

    DeleteFloorListener(DanPinVideoDetails details, Bundle bundle)
    {
        this.details = details;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        details.removeDialog(2017);
        // When the user is logged out, the tap just closes the dialog.
        if(details.prefs3.isLogin())
            details.deleteReply(bundle.getInt("floor_id"));
    }
}

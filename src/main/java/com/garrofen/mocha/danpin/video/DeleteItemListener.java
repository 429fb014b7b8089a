/*
 * Confirms deletion from dialog 2020 by removing the dialog and then calling deleteReply with the
 * bundle's "id".
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;
import android.os.Bundle;

final class DeleteItemListener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;
    final Bundle bundle;

    DeleteItemListener(DanPinVideoDetails details, Bundle bundle)
    {
        this.details = details;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        details.removeDialog(2020);
        // "id" is written by BuyLinkLongClickListener (entity id) or by ItemLongClickListener
        // (model id) before either one opens dialog 2020.
        int replyId = bundle.getInt("id");
        details.deleteReply(replyId);
    }
}

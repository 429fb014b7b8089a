/*
 * Stores the chosen index as the album's dialogType and dismisses the dialog. Only index 7 also
 * resets floorIndex to 0 and opens dialog 2011.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

final class DialogOptionListener implements DialogInterface.OnClickListener {
    final NewAlbum album;

    DialogOptionListener(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        album.dialogType = i;
        dialogInterface.dismiss();
        if (i == 7) {
            album.floorIndex = 0;
            album.showDialog(2011);
        }
    }
}

/*
 * Dialog button handler that removes dialog 2010 from the album, whichever button index arrives.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final NewAlbum album;

    DismissDialogListener(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        album.removeDialog(2010);
    }
}

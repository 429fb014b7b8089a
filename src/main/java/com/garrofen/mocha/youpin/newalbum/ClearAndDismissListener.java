/*
 * Dialog button handler that runs the album's floor action first and then removes dialog 2010; the
 * button index is ignored.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

final class ClearAndDismissListener implements DialogInterface.OnClickListener {
    final NewAlbum album;

    ClearAndDismissListener(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        album.runFloorAction();
        album.removeDialog(2010);
    }
}

/*
 * Removes dialog 2011. After a 300 ms delay, a RetryInputTask posted on the album's handler then
 * hides the soft keyboard.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

final class DismissAndRetryListener implements DialogInterface.OnClickListener {
    final NewAlbum album;

    DismissAndRetryListener(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        album.removeDialog(2011);
        album.handler.postDelayed(new RetryInputTask(this), 300);
    }
}

/*
 * Click listener whose onClick does nothing; the album reference it holds is not used by onClick.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    final NewAlbum album;

    NoopClickListener(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void onClick(View view) {
        // do nothing
    }
}

/*
 * Back-to-top callback that jumps the album list straight to position 0 without animation. It
 * skips the jump when the list view is null.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.view.BackTop;

final class AlbumBackTopListener implements BackTop.OnBackTopListener {
    final NewAlbum album;

    AlbumBackTopListener(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void onBackTop() {
        if (album.listView != null) {
            album.listView.setSelection(0);
        }
    }
}

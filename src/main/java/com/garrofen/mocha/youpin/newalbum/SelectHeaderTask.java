/*
 * Jumps the album list to the first row after its header views. It does nothing unless both the
 * adapter and the list view exist.
 */
package com.garrofen.mocha.youpin.newalbum;

final class SelectHeaderTask implements Runnable {
    final NewAlbum album;

    SelectHeaderTask(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void run() {
        if (album.adapter != null && album.listView != null) {
            album.listView.setSelection(album.listView.getHeaderViewsCount() + 0);
        }
    }
}

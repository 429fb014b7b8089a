/*
 * Runnable that ends the album list view's refresh state whenever it is run.
 */
package com.garrofen.mocha.youpin.newalbum;

final class AlbumRefreshTask implements Runnable {
    final NewAlbum album;

    AlbumRefreshTask(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void run() {
        album.listView.stopRefresh();
    }
}

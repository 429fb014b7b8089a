/*
 * Runnable that asks the album's list view to refresh whenever it is run.
 */
package com.garrofen.mocha.youpin.newalbum;

final class AlbumRefreshTask implements Runnable {
    final NewAlbum album;

    AlbumRefreshTask(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void run() {
        album.listView.refresh();
    }
}

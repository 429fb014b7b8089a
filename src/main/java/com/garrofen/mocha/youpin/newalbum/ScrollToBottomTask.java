/*
 * Smoothly scrolls the album list by the header's bottom offset over 600 ms. It then swaps in a
 * one-shot scroll listener and schedules an adapter reset 400 ms later.
 */
package com.garrofen.mocha.youpin.newalbum;

final class ScrollToBottomTask implements Runnable {
    final NewAlbum album;

    ScrollToBottomTask(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void run() {
        if (album.listView != null) {
            album.listView.smoothScrollBy(album.headerView.getBottom(), 600);
            album.listView.setOnScrollListener(new ScrollToBottomListener(this));
            album.handler.postDelayed(new ResetAdapterTask(this), 400);
        }
    }
}

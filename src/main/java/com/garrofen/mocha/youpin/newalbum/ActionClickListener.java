/*
 * Click handler that ignores the clicked view and asks the album's controller to show its action
 * panel.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final NewAlbum album;

    ActionClickListener(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void onClick(View view) {
        album.albumController.showAddActionPanel();
    }
}

/*
 * Opens a new OldAlbumActivity for the clicked album's id, using the current album activity's
 * context, so one album screen can open another.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

import com.garrofen.mocha.model.album.YouPinAlbumListModel;

final class AlbumClickListener implements View.OnClickListener {
  final OldAlbumActivity activity;
  final YouPinAlbumListModel model;

  AlbumClickListener(OldAlbumActivity activity, YouPinAlbumListModel model) {
    this.activity = activity;
    this.model = model;
  }

  @Override
  public final void onClick(View v) {
    OldAlbumActivity.start10(activity.context, model.getId());
  }
}

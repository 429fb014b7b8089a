/*
 * Title bar actions for the album screen: the left button closes the activity and the right one
 * opens the share dialog for this album.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.view.TitleBar;

final class AlbumTitleBarListener implements TitleBar.TitleBarListener {
  final OldAlbumActivity activity;

  AlbumTitleBarListener(OldAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLeftClick() {
    activity.finish();
  }

  @Override
  public final void onRightBtnClick(View view) {
    // The share manager is created on first use and kept on the activity, so later taps reuse it
    // after resetting its share type to 9 and its album id.
    if (activity.shareHelper == null)
      activity.shareHelper = new ShareManager(activity);
    activity.shareHelper.shareType = 9;
    activity.shareHelper.videoAlbumId = activity.albumId;
    activity.shareHelper.showShareDialog("分享专题");
  }
}

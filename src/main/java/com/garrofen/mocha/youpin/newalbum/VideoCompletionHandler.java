/*
 * Play-button handler that tracks at most one playing view in the activity's videoView field. When
 * no view is tracked it starts this holder's view. Otherwise it stops the tracked view and starts
 * this holder's video when that view reports completion.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.video.YVideoView;

final class VideoCompletionHandler implements YVideoView.PlayClickListener {
  final OldAlbumActivity activity;
  final OldAlbumActivity.VideoProductHolder holder;

  VideoCompletionHandler(OldAlbumActivity activity, OldAlbumActivity.VideoProductHolder holder) {
    this.activity = activity;
    this.holder = holder;
  }

  final void playVideo() {
    holder.videoView.startPlayback();
    // Recording the view lets the next play tap find it and stop it.
    activity.videoView = holder.videoView;
    activity.videoView.setOnCompletionListener(new VideoResetListener(this));
  }

  @Override
  public final void onPlayClick() {
    if (activity.videoView != null) {
      activity.videoView.stop();
      activity.videoView.setOnCompletionListener(new VideoCompletionListener(this));
    } else {
      playVideo();
    }
  }
}

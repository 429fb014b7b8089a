/*
 * Completion callback that clears the activity's tracked video view, so the next play tap starts
 * playback directly instead of stopping a view.
 */
package com.garrofen.mocha.youpin.newalbum;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class VideoResetListener implements IMediaPlayer.OnCompletionListener {
  final VideoCompletionHandler handler;

  VideoResetListener(VideoCompletionHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onCompletion(IMediaPlayer mp) {
    handler.activity.videoView = null;
  }
}

/*
 * Completion callback that starts the waiting holder's video once the previously tracked player
 * reports completion after being stopped.
 */
package com.garrofen.mocha.youpin.newalbum;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class VideoCompletionListener implements IMediaPlayer.OnCompletionListener {
  final VideoCompletionHandler handler;

  VideoCompletionListener(VideoCompletionHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onCompletion(IMediaPlayer mp) {
    handler.playVideo();
  }
}

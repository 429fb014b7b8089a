/*
 * Runnable that schedules the YVideoView's overlay to hide only when autoPlay is set, then passes
 * the stored player to the external prepared listener if one exists.
 */
package com.garrofen.mocha.video;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PreparedTask implements Runnable {
  final YVideoView view;
  final IMediaPlayer player;

  PreparedTask(YVideoView view, final IMediaPlayer player) {
    super();
    this.view = view;
    this.player = player;
  }

  @Override
  public final void run() {
    if (view.autoPlay) {
      view.hideOverlayDelayed();
    }
    if (view.externalPreparedListener != null)
      view.externalPreparedListener.onPrepared(player);
  }
}

/*
 * Runnable that carries a player together with its what and extra codes, and passes them unchanged
 * to the YVideoView's error listener when run.
 */
package com.garrofen.mocha.video;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class ErrorTask implements Runnable {
  final YVideoView view;
  final IMediaPlayer player;
  final int what;
  final int extra;

  ErrorTask(YVideoView view, final IMediaPlayer player, final int what,
      final int extra) {
    super();
    this.view = view;
    this.player = player;
    this.what = what;
    this.extra = extra;
  }

  @Override
  public final void run() {
    // Queued code-3 messages are cleared before notifying, even when no error listener is set.
    view.controller.handler.removeMessages(3);
    if (view.errorListener != null)
      view.errorListener.onError(player, what, extra);
  }
}

/*
 * Runnable that first resets the YVideoView's views and then, only if a completion listener is
 * set, passes the stored player to its onCompletion callback.
 */
package com.garrofen.mocha.video;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class CompletionTask implements Runnable {
  final YVideoView view;
  final IMediaPlayer player;

  CompletionTask(YVideoView view, IMediaPlayer player) {
    super();
    this.view = view;
    this.player = player;
  }

  @Override
  public final void run() {
    view.resetViews();
    if (view.completionListener != null) {
      view.completionListener.onCompletion(player);
    }
  }
}

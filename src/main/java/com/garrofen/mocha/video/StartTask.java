/*
 * Runnable whose only action is to call hideOverlayDelayed on the given YVideoView.
 */
package com.garrofen.mocha.video;

final class StartTask implements Runnable {
  final YVideoView view;

  StartTask(YVideoView view) {
    super();
    this.view = view;
  }

  @Override
  public final void run() {
    view.hideOverlayDelayed();
  }
}

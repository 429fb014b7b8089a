/*
 * Callback contract with one no-argument method, onDismiss, for dismissal events.
 */
package com.garrofen.mocha.module.video.verticalvideo;

public interface OnLayerDismissListener {
  void onDismiss();
}

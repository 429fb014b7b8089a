/*
 * Rewinds the finished coin sound so it can replay.
 */
package com.garrofen.mocha.coin;

import android.media.MediaPlayer;

final class RewindOnCompletion implements MediaPlayer.OnCompletionListener {
  public final void onCompletion(MediaPlayer mp) {
    mp.seekTo(0);
  }      
}

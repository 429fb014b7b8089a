/*
 * When playback completes, seeks the player back to position 0 so the sound can start again from
 * the beginning.
 */
package com.garrofen.mocha.sign;

import android.media.MediaPlayer;

final class MediaCompletionRewindListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}

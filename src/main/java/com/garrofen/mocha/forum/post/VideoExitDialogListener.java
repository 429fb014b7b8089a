/*
 * Ends the video player screen for any button chosen in the dialog it is attached to.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class VideoExitDialogListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    VideoExitDialogListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.player.finish();
    }
}

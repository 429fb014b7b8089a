/*
 * For any button chosen in the attached dialog, hands the video to the player's openInBrowser.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class VideoRetryDialogListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    VideoRetryDialogListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.player.openInBrowser();
    }
}

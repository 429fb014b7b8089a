/*
 * Sends the like through MochaApi with the stored uid and accountId off the UI thread; only a
 * non-null response marks the model liked and saves the count, so later rebinds show it.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;

final class VideoLikeTask implements Runnable {
    final int likeCount;
    final VideoLikeClickListener owner;

    VideoLikeTask(VideoLikeClickListener owner, int likeCount) {
        this.owner = owner;
        this.likeCount = likeCount;
    }

    @Override
    public final void run() {
        AppPrefs prefs = AppPrefs.getInstance(owner.adapter.context);
        if (MochaApi.likeVideo(owner.video.getId(), prefs.getUid(), true, prefs.getString("accountId")) != null) {
            owner.video.setILike(true);
            owner.video.setLikeCount(likeCount);
        }
    }
}

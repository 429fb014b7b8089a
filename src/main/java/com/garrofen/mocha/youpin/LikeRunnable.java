/*
 * Sends a video like request off the UI thread. Only when the API returns a non-null result does
 * it mark the model as liked and store the new count.
 */
package com.garrofen.mocha.youpin;

import android.os.Handler;
import android.os.Looper;

import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;

/**
 * 喜欢相关任务
 */
final class LikeRunnable implements Runnable {

    final LikeClickListener listener;
    final int likeCount;

    LikeRunnable(LikeClickListener listener, int likeCount) {
        this.listener = listener;
        this.likeCount = likeCount;
    }

    @Override
    public final void run() {
        AppPrefs prefs = AppPrefs.getInstance(listener.adapter.context);
        if (MochaApi.likeVideo(
                listener.video.getId(), prefs.getUid(), true, prefs.getString("accountId")) != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.video.setILike(true);
                    // Stores the count worked out at click time, so a later rebind of the row shows the
                    // liked state with that number.
                    listener.video.setLikeCount(likeCount);
                }
            });
        }
    }
}

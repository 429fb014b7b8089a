/*
 * Sends the like for postId with the session's accountId and uid on its own thread; the result is
 * not read, so the screen keeps the optimistic count.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.net.MochaApi;

final class LikeRequestRunnable implements Runnable {

    final PostDetailsActivity activity;

    LikeRequestRunnable(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MochaApi.likePost(
                activity.prefs3.getString("accountId"),
                activity.prefs3.getUid(),
                activity.postId
        );
    }
}

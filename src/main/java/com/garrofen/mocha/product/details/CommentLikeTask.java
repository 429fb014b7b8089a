/*
 * Runnable that posts the like for the listener's comment through MochaApi.topComment, using the
 * comment's getId value and the owner session's uid and "accountId" string.
 */
package com.garrofen.mocha.product.details;

import com.garrofen.mocha.net.MochaApi;

final class CommentLikeTask implements Runnable {
    final CommentLikeListener likeListener;

    CommentLikeTask(CommentLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public void run() {
        MochaApi.topComment(likeListener.comment.getId(), likeListener.owner.userSession.getUid(), likeListener.owner.userSession.getString("accountId"));
    }
}

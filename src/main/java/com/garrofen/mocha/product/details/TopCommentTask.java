/*
 * Runnable that sends one like for a comment id through MochaApi.topComment, reading the user's
 * uid and the "accountId" preference at the moment it runs; it is started on its own thread.
 */
package com.garrofen.mocha.product.details;

import com.garrofen.mocha.net.MochaApi;

final class TopCommentTask implements Runnable {
    final ProductCommentAdapter adapter;
    final int commentId;

    TopCommentTask(ProductCommentAdapter adapter, int commentId) {
        this.adapter = adapter;
        this.commentId = commentId;
    }

    @Override
    public void run() {
        MochaApi.topComment(commentId, adapter.accountManager.getUid(), adapter.accountManager.getString("accountId"));
    }
}

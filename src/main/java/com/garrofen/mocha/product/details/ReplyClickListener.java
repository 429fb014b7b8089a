/*
 * Click handler for a comment's block view that forwards the comment's cid to the adapter's reply
 * listener.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import com.garrofen.mocha.model.product.details.ProductCommentModel;

final class ReplyClickListener implements View.OnClickListener {
    final ProductCommentAdapter adapter;
    final ProductCommentModel comment;

    ReplyClickListener(ProductCommentAdapter adapter, ProductCommentModel comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // The adapter may have been built with a null listener, in which case the click does
        // nothing.
        if (adapter.replyListener != null) {
            adapter.replyListener.onReplyClick(comment.getCid());
        }
    }
}

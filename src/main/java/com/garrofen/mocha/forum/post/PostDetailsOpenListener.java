/*
 * Opens the post details screen for one fixed post id when the bound view is clicked, using the
 * ChooseProducts context.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

/**
 * 帖子详情
 */
final class PostDetailsOpenListener implements View.OnClickListener {

    PostDetailsOpenListener(ChooseProducts chooseProducts) {
        this.products = chooseProducts;
    }

    final ChooseProducts products;

    @Override
    public final void onClick(View view) {
        PostDetailsActivity.startPostById(this.products.context, 26981);
    }
}

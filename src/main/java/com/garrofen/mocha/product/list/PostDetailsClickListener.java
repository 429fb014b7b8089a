/*
 * Opens the post screen for one fixed post id, whatever view was tapped. Only the activity's
 * context is read.
 */
package com.garrofen.mocha.product.list;

import android.view.View;

import com.garrofen.mocha.forum.post.PostDetailsActivity;

final class PostDetailsClickListener implements View.OnClickListener {
    final ProductListActivity activity;

    PostDetailsClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PostDetailsActivity.startPostById(activity.context, 26981);
    }
}

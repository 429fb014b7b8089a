/*
 * Any click on the attached view opens the post menu through the activity's showPostMenu.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

final class PostDetailsClickListener implements View.OnClickListener {

    final PostDetailsActivity activity;

    PostDetailsClickListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PostDetailsActivity.editPost(activity);
    }
}

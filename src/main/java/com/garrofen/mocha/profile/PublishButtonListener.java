/*
 * Acts on the empty-list button. If its label contains "前往发布", it opens the post composer;
 * otherwise it opens the forum through Home.openForum, and either way this activity finishes. The
 * branch depends on the visible button text, so changing that label changes which screen opens.
 */
package com.garrofen.mocha.profile;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.Home;
import com.garrofen.mocha.forum.post.MakePostActivity;

/**
 * 发帖子去论坛listener
 *
 */
final class PublishButtonListener implements View.OnClickListener {

    final ProfilePostListActivity activity;

    PublishButtonListener(ProfilePostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(activity.emptyButton.getText().toString().contains("前往发布")) {
            activity.startActivity(new Intent(activity.context, MakePostActivity.class));
            activity.finish();
        } else {
            Home.openForum(activity);
            activity.finish();
        }
    }
}

/*
 * Sends a click to the activity's onBackPressed, so it behaves like the system back key.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

final class PostDetailsBackListener implements View.OnClickListener {
    final PostDetailsFloorActivity activity;

    PostDetailsBackListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}

/*
 * Collapses the reply input's panels whenever the watched view is touched.
 */
package com.garrofen.mocha.forum.post;

import android.view.MotionEvent;
import android.view.View;

final class PostDetailsTouchListener implements View.OnTouchListener {
    final PostDetailsFloorActivity activity;

    PostDetailsTouchListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.replyInput.hidePanels();
        // Returning false leaves the touch unconsumed, so the view still scrolls and handles
        // clicks.
        return false;
    }
}

/*
 * A click resets the reply panel state through resetReplyState; nothing else changes.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

final class InputClickListener implements View.OnClickListener {

    final PostDetailsActivity activity;

    InputClickListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.replyPanel.resetReplyState();
    }
}

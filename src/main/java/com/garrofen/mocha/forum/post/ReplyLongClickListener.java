/*
 * Long-press handler for one reply. It passes the reply's id, author name and content to the
 * adapter's listener, but only when a listener is set and the user session allows long clicks.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.model.forum.PostFloorReplyModel;

/**
 * 长按回复
 */
final class ReplyLongClickListener implements View.OnLongClickListener {
    final PostFloorAdapter holder;
    final PostFloorReplyModel model;

    ReplyLongClickListener(PostFloorAdapter holder, PostFloorReplyModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (this.holder.listener != null
                && this.holder.userSession.isLongClickEnabled()) {
            this.holder.listener.onReplyUser(this.model.getId(),
                    model.getAuthorUserName(), model.getContent());
            // Returning true consumes the press; the false path lets the view handle the long
            // press as usual.
            return true;
        }
        return false;
    }
}

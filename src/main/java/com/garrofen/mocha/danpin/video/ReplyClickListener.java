/*
 * Handles a tap on one reply inside a floor. It hands the floor's layout, the tapped view, the
 * floor position and the reply author's ID and name to the adapter's FloorActionListener, and does
 * nothing when no listener is set.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;
import android.widget.LinearLayout;

import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyModel;

/**
 * : 点击楼层内的回复, 对该回复进行回复
 *
 */
final class ReplyClickListener implements View.OnClickListener {
    final FloorReplyAdapter adapter;
    final LinearLayout layout;
    final int position;
    final VideoReplyReplyModel model;

    ReplyClickListener(FloorReplyAdapter adapter, LinearLayout layout, int position, VideoReplyReplyModel model) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {

        if (adapter.listener != null) {
            // The author's user ID travels in the callback's replyId parameter.
            adapter.listener.onPopupAction(layout,
                    v, position, model.getAuthorUserID(), model.getAuthorUserName());
        }
    }
}

/*
 * Long-press handler for a reply inside a floor. For sessions that can manage, it passes the
 * reply's own ID, author name and content to the adapter's onReplyToFloor callback.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyModel;

/**
 * : 弹出楼层内回复的管理菜单
 *
 */
final class ReplyLongClickListener implements View.OnLongClickListener {
    final FloorReplyAdapter adapter;
    final VideoReplyReplyModel model;

    ReplyLongClickListener(FloorReplyAdapter adapter, VideoReplyReplyModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View v) {

        boolean handled = false;
        if (adapter.listener != null && adapter.userSession.canManage()) {
            adapter.listener.onReplyToFloor(model.getId(), model.getAuthorUserName(), model.getContent());
            handled = true;
        }

        // This is true only when the callback ran, so the long press is consumed only for managing
        // users with a listener set.
        return handled;
    }
}

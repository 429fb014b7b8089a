/*
 * Long-press handler for a floor. It closes the given popup if there is one. Then, for sessions
 * that can manage, it asks the adapter's listener to show the edit menu for this floor and
 * position.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;
import android.widget.PopupWindow;

import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;

/**
 * : 楼层长按监听事件
 *
 */
final class FloorLongClickListener implements View.OnLongClickListener {
    final FloorReplyAdapter adapter;
    final PopupWindow window;
    final VideoFloorReplyModel floor;
    final int position;

    FloorLongClickListener(FloorReplyAdapter adapter, PopupWindow window, VideoFloorReplyModel floor, int position) {
        this.adapter = adapter;
        this.window = window;
        this.floor = floor;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (window != null) {
            window.dismiss();
        }

        if (adapter.listener != null && adapter.userSession.canManage()) {
            adapter.listener.onEditFloor(floor, position);
        }

        // Always returns false, which leaves the long press unconsumed, so a click listener on the
        // same view may still fire when the finger lifts.
        return false;
    }
}

/*
 * Reports a floor by passing its ID to the adapter's onFloorSelected callback. In
 * ReplyActionListener, that callback sends logged-out users to login and opens the report dialog
 * for everyone else.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;

/**
 * : 楼层举报监听事件
 *
 */
final class FloorReportClickListener implements View.OnClickListener {
    final VideoFloorReplyModel floor;

    final FloorReplyAdapter adapter;

    FloorReportClickListener(FloorReplyAdapter adapter, VideoFloorReplyModel floor) {
        this.adapter = adapter;
        this.floor = floor;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFloorSelected(floor.getId());
        }
    }
}

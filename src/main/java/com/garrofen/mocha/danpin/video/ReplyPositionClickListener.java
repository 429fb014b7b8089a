/*
 * Forwards a tap to the adapter's onMoreOptionClicked with the tapped view and the stored floor
 * position; ReplyActionListener uses them to record the position and open that floor's menu.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

/**
 * : 回复楼层的点击监听
 *
 */
final class ReplyPositionClickListener implements View.OnClickListener {
    final FloorReplyAdapter adapter;
    final int position;

    ReplyPositionClickListener(FloorReplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {


        if (adapter.listener != null) {
            adapter.listener.onMoreOptionClicked(v, position);
        }

    }
}

/*
 * Long-press handler for a floor. When the adapter has a listener and the session allows long
 * clicks, it reports the floor and its position to that listener.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.model.forum.PostFloorModel;

/**
 * 楼层添加长按的处理
 */
final class FloorLongClickListener implements View.OnLongClickListener {
    final PostFloorAdapter holder;
    final PostFloorModel floor;
    final int position;

    FloorLongClickListener(PostFloorAdapter holder,
            PostFloorModel floor, int position) {
        this.holder = holder;
        this.floor = floor;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (holder.listener != null
                && holder.userSession.isLongClickEnabled()) {
            this.holder.listener.onFloorEdit(floor, this.position);
        }
        // Always returns false, even after notifying, so the press is never marked as consumed.
        return false;
    }

}

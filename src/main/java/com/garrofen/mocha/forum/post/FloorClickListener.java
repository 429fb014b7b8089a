/*
 * Click handler for a floor that reports only the floor's id to the adapter's listener, and does
 * nothing when no listener is set.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.model.forum.PostFloorModel;

/**
 * 楼层添加点击的处理
 */
final class FloorClickListener implements View.OnClickListener {
    final PostFloorAdapter holder;

    final PostFloorModel floor;

    FloorClickListener(PostFloorAdapter holder, PostFloorModel floor) {
        this.holder = holder;
        this.floor = floor;
    }

    @Override
    public final void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onFloorRefresh(floor.getId());
        }
    }

}

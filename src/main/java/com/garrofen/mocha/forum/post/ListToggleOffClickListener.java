/*
 * Collapse handler: calls the adapter listener's onListToggle with false, the counterpart of the
 * expand handler's true. Nothing happens without a listener.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

/**
 * 轨迹收起事件
 */
final class ListToggleOffClickListener implements View.OnClickListener {
    final PostFloorAdapter holder;

    ListToggleOffClickListener(PostFloorAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (this.holder.listener != null) {
            this.holder.listener.onTopToggle(false);
        }
    }

}

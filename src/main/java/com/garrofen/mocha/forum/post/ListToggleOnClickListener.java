/*
 * Expand handler: calls the adapter listener's onListToggle with true, the counterpart of the
 * collapse handler's false. Nothing happens without a listener.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

/**
 * 轨迹展开点击事件
 *
 */
final class ListToggleOnClickListener implements View.OnClickListener {
    final PostFloorAdapter holder;

    ListToggleOnClickListener(PostFloorAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (this.holder.listener != null) {
            this.holder.listener.onTopToggle(true);
        }
    }

}

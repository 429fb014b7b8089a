/*
 * Forwards a row click to the adapter's listener, with the clicked view and the position captured
 * at bind time; it is ignored when no listener is set.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

/**
 * 条目点击事件
 */
final class ItemClickListener implements View.OnClickListener {
    final PostFloorAdapter holder;
    final int position;


    ItemClickListener(PostFloorAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.holder.listener != null) {
            this.holder.listener.onMoreClick(v, position);
        }
    }
}

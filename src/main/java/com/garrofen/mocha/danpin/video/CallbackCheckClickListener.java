/*
 * A tap reads the adapter's FloorActionListener into a local only when it is non-null and then
 * returns without calling it, so nothing on screen changes.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

/**
 * : 点击时只读取回调, 不做其他处理
 *
 */
final class CallbackCheckClickListener implements View.OnClickListener {
    final FloorReplyAdapter adapter;

    CallbackCheckClickListener(FloorReplyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {

        if (adapter.listener != null) {
            FloorReplyAdapter.FloorActionListener callback = adapter.listener;
        }

    }

}

/*
 * When the adapter has a FloorActionListener, this tap listener copies it into a local variable
 * and calls no method on it, so a tap has no visible effect.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

/**
 * : 点击时只读取回调, 不做其他处理
 *
 */
final class CallbackForwardClickListener implements View.OnClickListener {
    final FloorReplyAdapter adapter;

    CallbackForwardClickListener(FloorReplyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {

        if (adapter.listener != null) {
            FloorReplyAdapter.FloorActionListener callback = adapter.listener;
        }
    }
}

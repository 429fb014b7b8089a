/*
 * Calls MochaApi.blockComment with the stored position, the session's user ID and the session
 * string kept under accountId. The call happens on whichever thread runs this runnable.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.net.MochaApi;

/**
 * : 以当前用户身份调用楼层接口
 *
 */
final class ShieldFloorRunnable implements Runnable {
    final FloorReplyAdapter adapter;
    final int position;

    //构造函数
    ShieldFloorRunnable(FloorReplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {

        MochaApi.blockComment(position, adapter.userSession.getUserId(),
                adapter.userSession.getString("accountId"));
    }
}

/*
 * Mirrors the IM client's connection state into the owner. connected becomes false on pause and
 * true on resume. The messageCenter, when present, gets the same state through
 * setConnectionPaused.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientEventHandler;

public final class ConnectionEventHandler extends AVIMClientEventHandler {
    final ChatManager owner;

    public ConnectionEventHandler(ChatManager chatManager) {
        this.owner = chatManager;
    }

    @Override
    public final void onConnectionPaused(AVIMClient client) {
        owner.connected = false;
        if (owner.messageCenter != null) {
            owner.messageCenter.setConnectionPaused(true);
        }
    }

    @Override
    public final void onConnectionResume(AVIMClient client) {
        owner.connected = true;
        if (owner.messageCenter != null) {
            owner.messageCenter.setConnectionPaused(false);
        }
    }
}

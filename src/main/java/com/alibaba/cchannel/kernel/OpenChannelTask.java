/*
 * Network task that opens the connection. It stamps lastActiveTime before rpcChannel.connect so
 * the onDisconnected log can measure how long the open took. Any ChannelException goes to
 * retryConnect.
 */
package com.alibaba.cchannel.kernel;

import android.util.Log;

import com.alibaba.cpush.client.ChannelException;

final class OpenChannelTask implements NetworkTaskHelper.NetworkTask {

    final ChannelService channelService;

    OpenChannelTask(ChannelService channelService) {
        this.channelService = channelService;
    }

    @Override
    public final void execute() throws ChannelException {
        if (Log.isLoggable("CCP:ChannelService", Log.WARN)) {
            Log.w("CCP:ChannelService", "tryToOpenChannel ....");
        }
        channelService.lastActiveTime = System.currentTimeMillis();
        channelService.rpcChannel.connect();
    }

    @Override
    public final void onError(ChannelException e) {
        channelService.retryConnect();
    }

}

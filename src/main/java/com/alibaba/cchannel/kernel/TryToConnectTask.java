/*
 * Network task that brings the channel up from whatever state it is in: a missing client is
 * initialised, a closed connection is opened, and an open one is authenticated with the sid.
 */
package com.alibaba.cchannel.kernel;

import com.alibaba.cpush.client.ChannelException;

final class TryToConnectTask implements NetworkTaskHelper.NetworkTask {

    final ChannelService channelService;

    TryToConnectTask(ChannelService channelService) {
        this.channelService = channelService;
    }

    @Override
    public final void execute() throws ChannelException {
        if (channelService.rpcChannel == null) {
            channelService.initChannel();
        } else if (!channelService.rpcChannel.isConnected()) {
            channelService.rpcChannel.connect();
        } else {
            channelService.connectWithSid();
        }
    }

    @Override
    public final void onError(ChannelException e) {
        channelService.retryConnect();
    }
}

/*
 * Network task run at startup that connects rpcChannel when it is not connected and otherwise
 * resumes the channel. A ChannelException from either path goes to retryConnect.
 */
package com.alibaba.cchannel.kernel;

import com.alibaba.cpush.client.ChannelException;

final class StartupLockCallback implements NetworkTaskHelper.NetworkTask {
    final StartupLockTask startupTask;

    StartupLockCallback(StartupLockTask startupTask) {
        this.startupTask = startupTask;
    }

    @Override
    public final void execute() throws ChannelException {
        // Expects rpcChannel to be non-null, since it is dereferenced before any check.
        if (!startupTask.channelService.rpcChannel.isConnected()) {
            startupTask.channelService.rpcChannel.connect();
        } else {
            startupTask.channelService.resumeChannel();
        }
    }

    @Override
    public final void onError(ChannelException e) {
        startupTask.channelService.retryConnect();
    }
}

/*
 * Runnable that hands a StartupLockCallback to the service's lockExecutor as a network task named
 * PushLock-onStartCommand.
 */
package com.alibaba.cchannel.kernel;

final class StartupLockTask implements Runnable {

    final ChannelService channelService;

    StartupLockTask(ChannelService channelService) {
        this.channelService = channelService;
    }

    @Override
    public final void run() {
        channelService.lockExecutor.executeNetworkTask(new StartupLockCallback(this), "PushLock-onStartCommand");
    }
}

/*
 * Network task that authenticates the channel from scratch. It reloads the account from prefs into
 * channelService.action, then sends it with the sdk version, encoded network info, retryLimit,
 * account and label. A failure clears working and retries the connection.
 */
package com.alibaba.cchannel.kernel;

import android.util.Log;

import com.alibaba.cpush.client.ChannelException;

final class ConnectWithSidTask implements NetworkTaskHelper.NetworkTask {

    final ChannelService channelService;

    ConnectWithSidTask(ChannelService channelService) {
        this.channelService = channelService;
    }

    @Override
    public final void execute() throws ChannelException {
        // A missing preference gives an empty string, so action is never null after this line.
        channelService.action = channelService.prefs.getString("account", "");
        Log.d("CCP", "try to connect with sid, account: " + channelService.action);
        channelService.rpcChannel.authenticate(channelService.sdkVersion, channelService.networkInfo.toByte(), channelService.retryLimit,
                channelService.account, channelService.action, channelService.label
        );
    }

    @Override
    public final void onError(ChannelException e) {
        channelService.working.set(false);
        channelService.retryConnect();
    }
}

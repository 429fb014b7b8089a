/*
 * Network task that sends the reconnect request over rpcChannel.subscribe. It uses the stored
 * configUrl token, the sdk version, the encoded network info and the device token. It also reports
 * whether the first server address's host differs from the one remembered in deviceId. On failure
 * it falls back to full authentication through connectWithSid.
 */
package com.alibaba.cchannel.kernel;

import android.util.Log;

import com.alibaba.cpush.client.ChannelException;

final class ReconnectTask implements NetworkTaskHelper.NetworkTask {

    final ChannelEventListener listener;

    ReconnectTask(ChannelEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void execute() throws ChannelException {
        // serverAddresses must hold at least one entry or get(0) throws.
        String _deviceId = (listener.channelService.serverAddresses.get(0)).host;
        boolean switched = false;
        // On the first run deviceId is null, so switched stays false; a remembered host A followed
        // by host B gives true.
        if (null != listener.channelService.deviceId) {
            switched = !listener.channelService.deviceId.equals(_deviceId);
        }
        listener.channelService.deviceId = _deviceId;
        listener.channelService.rpcChannel.subscribe(listener.channelService.sdkVersion,
                listener.channelService.networkInfo.toByte(),
                listener.channelService.deviceToken, listener.channelService.configUrl, switched
        );
    }

    @Override
    public final void onError(ChannelException e) {
        Log.e("CCP:ChannelService", "fail to reconnect", e);
        listener.channelService.connectWithSid();
    }

}

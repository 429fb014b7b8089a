/*
 * Reacts to Android connectivity broadcasts by refreshing the service's recorded network type and
 * carrier, then restarting the channel. A change is acted on only when more than 8 seconds have
 * passed since channelService.startTime and the new type is not UNKNOWN. In that case it stamps
 * startTime, clears the retry, reconnect, error and heartbeat counters, and marks the service
 * initialized. It then builds the channel when rpcChannel is null, or reopens the existing one.
 */
package com.alibaba.cchannel.kernel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.cchannel.kernel.support.NetworkHelper;
import com.alibaba.cpush.codec.support.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final ChannelService channelService;

    NetworkChangeReceiver(ChannelService channelService) {
        this.channelService = channelService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or any other action is dropped, so other broadcasts delivered here change
        // nothing.
        if (null != intent && android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            long now = System.currentTimeMillis();
            // changes arriving within 8 seconds of the last handled one are ignored
            if ((now - channelService.startTime) > 8000L) {
                channelService.networkInfo = new NetworkInfo(NetworkHelper.getServiceProvider(channelService.service),
                        NetworkHelper.getNetworkType(channelService.service));
                if (Log.isLoggable("CCP:ChannelService", Log.WARN)) {
                    Log.w("CCP", "network changed (" + channelService.networkInfo.networkType.name() + ")");
                }
                // An UNKNOWN type still overwrites networkInfo but leaves startTime as it was, so
                // the next broadcast is not throttled by this one.
                if (!NetworkInfo.NetworkType.UNKNOWN.equals(channelService.networkInfo.networkType)) {
                    channelService.startTime = now;
                    ChannelService.resetRetryCount(channelService);
                    channelService.resetReconnectCount();
                    channelService.resetErrorCount();
                    channelService.resetHeartbeatCount();
                    channelService.initialized.set(true);
                    if (null == channelService.rpcChannel) {
                        channelService.initChannel();
                    } else {
                        channelService.openChannel();
                    }
                }
            }
        }
    }

}

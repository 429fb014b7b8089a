/*
 * Channel task that unregisters the calling app. It looks up the caller's app info, asks the
 * server through queryChannel with the parsed appID and waits up to 15 seconds for the detach ack.
 * A null ack or identity rejection is only logged, and the local registry entry is removed either
 * way. Without app info nothing happens.
 */
package com.alibaba.cchannel.kernel;

import android.util.Log;

import com.alibaba.cchannel.kernel.support.ChannelTask;
import com.alibaba.cpush.client.ChannelClient;
import com.alibaba.cpush.codec.DetachAckMessage;
import com.alibaba.cpush.codec.StatusCode;

import java.util.Map;
import java.util.concurrent.TimeUnit;

final class UnregisterTask implements ChannelTask {

    final IChannelServiceStub stub;
    final int callingAppId;

    UnregisterTask(IChannelServiceStub stub, int callingAppId) {
        this.stub = stub;
        this.callingAppId = callingAppId;
    }

    @Override
    public final void execute(ChannelClient client) throws Exception {
        Map<String, String> info = stub.getAppInfo(callingAppId);
        if (null != info) {
            // appID must be present and numeric, or parseInt throws and the exception leaves
            // execute.
            int appId = Integer.parseInt(info.get("appID"));
            // A reply slower than 15 seconds throws TimeoutException out of execute, so the local
            // unregister is skipped.
            DetachAckMessage ack = client.queryChannel(appId).get(15L, TimeUnit.SECONDS);
            if (ack == null || ack.statusCode == StatusCode.reject_identity_invalid) {
                Log.e("CCP:IChannelServiceStub", "unregister (" + "Invalid appID or appKey" + ")");
            }
            // unregister in device list
            stub.service.getRegistry().unregister(callingAppId);
        }
    }
}

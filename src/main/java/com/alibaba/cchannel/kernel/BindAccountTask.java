/*
 * Channel task that sends an account attach request and records the result. With a sid it calls
 * sendToChannelAsync with appId, and without one it calls sendToChannel with accountAppId and
 * account. Either way it awaits the future for up to 15 seconds. Any reply other than null or
 * identity rejection registers uid with the returned appID, appKey and deviceId. The bind flag
 * changes only the log wording.
 */
package com.alibaba.cchannel.kernel;

import android.util.Log;

import com.alibaba.cchannel.kernel.support.ChannelTask;
import com.alibaba.cpush.client.ChannelClient;
import com.alibaba.cpush.codec.AttachAckMessage;
import com.alibaba.cpush.codec.StatusCode;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

final class BindAccountTask implements ChannelTask {

    final IChannelServiceStub stub;
    final String sid;
    final Integer appId;
    final String deviceId;
    final String appKey;
    final Integer accountAppId;
    final String account;
    final int uid;
    final boolean bind;

    BindAccountTask(IChannelServiceStub stub, String sid, Integer appId, String deviceId,
                    String appKey, Integer accountAppId, String account, int uid, boolean bind) {
        this.stub = stub;
        this.sid = sid;
        this.appId = appId;
        this.deviceId = deviceId;
        this.appKey = appKey;
        this.accountAppId = accountAppId;
        this.account = account;
        this.uid = uid;
        this.bind = bind;
    }

    @Override
    public final void execute(ChannelClient client) throws Exception {
        Future<AttachAckMessage> future;
        // When sid is set appId must be non-null, and otherwise accountAppId must be, or intValue
        // throws NullPointerException.
        if (sid != null) {
            Log.d("CCP:IChannelServiceStub", "sid is :" + sid);
            future = client.sendToChannelAsync(appId.intValue(), sid, deviceId, appKey);
        } else {
            Log.d("CCP:IChannelServiceStub", "sid is null");
            future = client.sendToChannel(accountAppId.intValue(), account, deviceId, appKey);
        }
        // A timeout throws out of execute without touching the registry.
        AttachAckMessage ret = future.get(15L, TimeUnit.SECONDS);
        if (ret != null && ret.statusCode != StatusCode.reject_identity_invalid) {
            stub.service.getRegistry().register(uid, ret.appID, appKey, deviceId);
            Log.d("CCP:IChannelServiceStub", String.format("%s (%s) : %s , master(%s)", (bind ? "bindAccount" : "unbindAccount"), accountAppId, ret.statusCode, stub.service.getMainPackageName()));
        } else {
            Log.e("CCP:IChannelServiceStub", "bindAccount (" + "Invalid appKey" + ")");
        }
    }

}

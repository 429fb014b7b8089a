/*
 * Channel task that sends the calling app's message-accept time window for this device to the
 * server as JSON. It derives acceptType from the four time fields and posts them with the app id
 * and device id through queryDevice, waiting up to 15 seconds. Any exception inside is logged by
 * its message and not rethrown. A calling app id of -1 skips the request entirely.
 */
package com.alibaba.cchannel.kernel;

import android.util.Log;

import com.alibaba.cchannel.kernel.support.ChannelTask;
import com.alibaba.cpush.client.ChannelClient;
import com.alibaba.cpush.codec.InnerResponse;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

final class SetAcceptConfigTask implements ChannelTask {

    final IChannelServiceStub stub;
    final int startHour;
    final int startMinute;
    final int endHour;
    final int endMinute;

    SetAcceptConfigTask(IChannelServiceStub stub, int startHour, int startMinute, int endHour, int endMinute) {
        this.stub = stub;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    @Override
    public final void execute(ChannelClient client) throws Exception {
        int appId = stub.getCallingAppId();
        if (appId == -1) {
            return;
        }
        try {
            int acceptType;
            // acceptType is 0 when all fields are zero or the start equals the end (e.g. 8:30 to
            // 8:30). It is 2 for exactly 0:00 to 23:59 and 1 for any other window, such as 22:00
            // to 7:00.
            if ((startHour == 0 && startMinute == 0 && endHour == 0 && endMinute == 0)
                    || (startHour == endHour && startMinute == endMinute)
                    ) {
                acceptType = 0;
            } else if (startHour == 0 && startMinute == 0 && endHour == 23 && endMinute == 59) {
                acceptType = 2;
            } else {
                acceptType = 1;
            }
            Log.d("CCP:IChannelServiceStub", "startH:" + this.startHour + ", startMS:" + this.startMinute + ", endH:" + this.endHour + ", endMS:" + this.endMinute + ", acceptType:" + acceptType);
            JSONObject param = new JSONObject();
            param.put("appId", appId);
            param.put("deviceId", stub.service.getDeviceId());
            param.put("acceptType", acceptType);
            param.put("startHour", this.startHour);
            param.put("startMinute", this.startMinute);
            param.put("endHour", this.endHour);
            param.put("endMinute", this.endMinute);
            final InnerResponse res = client.queryDevice("/alipushManagerService/setAppDeviceAcceptConfig",
                    param.toString()
            ).get(15000L, TimeUnit.MILLISECONDS);
            if (res != null) {

            }
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text null, so the log call
            // always gets a string.
            Log.e("CCP:IChannelServiceStub", String.valueOf(e.getMessage()));
        }
    }

}

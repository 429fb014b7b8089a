package com.alibaba.cchannel.push.receiver;

import android.content.Context;

import com.alibaba.cpush.client.ChannelStatus;

import java.util.Map;

public class CPushMessageReceiver extends BaseBroadcastReceiver {

    @Override
    public void onChannelStatusChanged(Context context, ChannelStatus paramChannelStatus) {

    }

    @Override
    protected void onMessage(Context context, CPushMessage paramCPushMessage) {

    }

    @Override
    protected void onNotification(Context context, String paramString1, String paramString2, Map<String, String> paramMap) {

    }

    @Override
    protected void onNotificationOpened(Context context, String paramString1, String paramString2, String paramString3) {

    }

    @Override
    protected void onNotificationRemoved(Context context, long paramLong) {

    }

}

/*
 * A concrete receiver whose status, message, notification, opened and removed callbacks all do
 * nothing. Every event passed through the base class is therefore accepted and dropped.
 */
package com.alibaba.cchannel.push.receiver;

import android.content.Context;

import com.alibaba.cpush.client.ChannelStatus;

import java.util.Map;

public class CPushMessageReceiver extends BaseBroadcastReceiver {

    @Override
    public void onChannelStatusChanged(Context context, ChannelStatus channelStatus) {

    }

    @Override
    protected void onMessage(Context context, CPushMessage message) {

    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {

    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {

    }

    @Override
    protected void onNotificationRemoved(Context context, long messageId) {

    }

}

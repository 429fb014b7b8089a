/*
 * Receives the message count broadcast and passes its message_count int extra to the profile
 * activity's updateMessageCount, using 0 when the extra is absent.
 */
package com.garrofen.mocha.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息总数接收者
 */
final class MessageCountReceiver extends BroadcastReceiver {

    final NewProfileActivity activity;

    MessageCountReceiver(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int count = intent.getIntExtra("message_count", 0);
        activity.updateMessageCount(count);
    }

}

/*
 * Opens the message center. It first records a "查看消息中心" analytics event with TCAgent, then starts
 * MessageCenterActivity with an intent built on the application context.
 */
package com.garrofen.mocha.profile;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.message.MessageCenterActivity;

/**
 * message center click listener
 *
 */
final class MessageCenterClickListener implements View.OnClickListener {

    final NewProfileActivity activity;

    MessageCenterClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TCAgent.onEvent(activity.context, "查看消息中心");
        Intent it = new Intent(activity.getApplicationContext(),
                MessageCenterActivity.class);
        activity.startActivity(it);
    }
}

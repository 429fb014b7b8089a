/*
 * Stand-in for the Meiqia SDK conversation screen (com.meiqia.meiqiasdk.activity.
 * MQConversationActivity). The service is not reachable here, so the screen says so instead of
 * opening a chat; no agent is assigned, so onLoadDataComplete is not called.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.meiqia.meiqiasdk.a.a;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("Customer service chat is not available.");
        setContentView(message);
    }

    /** Called once the conversation and its agent are loaded. */
    protected void onLoadDataComplete(MQConversationActivity conversationActivity, a agent) {
    }
}

/*
 * Customer-service conversation screen built on MQConversationActivity; it broadcasts whether it
 * is in the foreground and logs each resume.
 */
package com.garrofen.mocha.message;

import android.content.Intent;
import android.os.Bundle;

import com.meiqia.meiqiasdk.a.a;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.garrofen.mocha.manager.EventLogger;

public class ServiceActivity extends MQConversationActivity {
	
	/**
	 * Overridden with an empty body, so this screen does nothing extra when conversation data
	 * finishes loading.
	 */
	@Override
	protected void onLoadDataComplete(MQConversationActivity conversationActivity, a nonNullAgent) {
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onResume() {
		super.onResume();
		startMeiQiaOpenedBroadCast(true);
		EventLogger.logActivity(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		startMeiQiaOpenedBroadCast(false);
	}

	/**
	 * The same string serves as both the action and the boolean extra key: true is sent on every
	 * resume and false on every pause.
	 */
	private void startMeiQiaOpenedBroadCast(boolean isOpen) {
		Intent intent = new Intent();
		intent.putExtra("meiqa_opened", isOpen);
		intent.setAction("meiqa_opened");
		sendBroadcast(intent);
	}
}

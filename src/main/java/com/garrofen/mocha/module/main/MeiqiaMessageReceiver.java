package com.garrofen.mocha.module.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.meiqia.core.c.f;
import com.garrofen.mocha.module.message.MessageNotifier;

/**
 * 美洽客服消息: while the main screen lives, a customer-service reply broadcast inside the app is
 * shown as a notification that opens the service chat (MessageNotifier.showReplyNotification).
 */
public class MeiqiaMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NEW_MESSAGE = "com.garrofen.mocha.MEIQIA_NEW_MESSAGE";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CLIENT_ID = "client_id";

    private final Context mContext;

    public MeiqiaMessageReceiver(Context context) {
        mContext = context;
    }

    public void start() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(this, new IntentFilter(ACTION_NEW_MESSAGE));
    }

    public void stop() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        f message = new f(intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CLIENT_ID));
        MessageNotifier.showReplyNotification(context, message);
    }
}

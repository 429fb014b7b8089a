// Stand-in for the Mi Push SDK's client state (com.xiaomi.mipush.sdk.j, scrambled name): holds the
// command results not yet handed to the app. b() says whether the push connection is up (never:
// there is no push server); e() whether results wait; c() broadcasts them to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class j {
    private static j instance;

    private final Context context;
    private final List<MiPushCommandMessage> pending = new ArrayList<>();

    private j(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized j a(Context context) {
        if (instance == null) {
            instance = new j(context);
        }
        return instance;
    }

    synchronized void a(MiPushCommandMessage message) {
        pending.add(message);
    }

    public boolean b() {
        return false;
    }

    public synchronized boolean e() {
        return !pending.isEmpty();
    }

    public synchronized void c() {
        for (MiPushCommandMessage message : pending) {
            Intent intent = new Intent(PushMessageReceiver.ACTION);
            intent.setPackage(context.getPackageName());
            intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, message);
            context.sendBroadcast(intent);
        }
        pending.clear();
    }
}

// Stand-in for the Mi Push connection service (com.xiaomi.push.service.XMPushService): there is
// no push server to connect to; when started (e.g. on a network change) it hands over the command
// results that waited for a network, then stops.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.xiaomi.a.a.b.c_2;
import com.xiaomi.mipush.sdk.j;

public class XMPushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        c_2.b("XMPushService " + (intent == null ? "" : intent.getAction()));
        j.a(this).c();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

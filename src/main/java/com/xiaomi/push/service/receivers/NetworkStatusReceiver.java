/*
 * On a network-change broadcast, starts XMPushService with the action
 * com.xiaomi.push.network_status_changed when the three checks on j and f pass. Separately, it
 * calls j's c() when a_2.b and j's e() both hold.
 */
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.a.a.b.c_2;
import com.xiaomi.a.a.d.a_2;
import com.xiaomi.mipush.sdk.f;
import com.xiaomi.mipush.sdk.j;
import com.xiaomi.push.service.XMPushService;

/**
 * 网络状态监听类
 */
public class NetworkStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!j.a(context).b() && f.a(context).b.a() && !f.a(context).d()) {
            try {
                Intent startXMPush = new Intent(context, XMPushService.class);
                startXMPush.setAction("com.xiaomi.push.network_status_changed");
                context.startService(startXMPush);
            } catch (Exception e) {
                c_2.a(e);
            }
        }
        if(a_2.b(context) && j.a(context).e()){
        	j.a(context).c();
        }
    }
}

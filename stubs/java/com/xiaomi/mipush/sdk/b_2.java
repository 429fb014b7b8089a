// Stand-in for the Mi Push registration call (com.xiaomi.mipush.sdk.b_2, scrambled name):
// a(context, appId, appKey) stores the app's id and key, gives the device a registration id (made
// once on the device, as no push server issues one) and reports the "register" command with it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.Collections;
import java.util.UUID;

public class b_2 {
    public static void a(Context context, String appId, String appKey) {
        f store = f.a(context);
        String regId = store.prefs.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        store.prefs.edit().putString("appId", appId).putString("appKey", appKey).putString("regId", regId).apply();
        MiPushClient.report(context, "register", Collections.singletonList(regId));
    }
}

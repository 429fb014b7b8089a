// Stand-in for the Mi Push SDK's registration store (com.xiaomi.mipush.sdk.f, scrambled name),
// kept in the "mipush" preferences: b holds the app id and key given at registration (b.a() says
// both are set); d() says the device has no registration id yet.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class f {
    private static f instance;

    final SharedPreferences prefs;
    public final AppInfo b;

    public class AppInfo {
        public boolean a() {
            return !TextUtils.isEmpty(prefs.getString("appId", null))
                    && !TextUtils.isEmpty(prefs.getString("appKey", null));
        }
    }

    private f(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("mipush", Context.MODE_PRIVATE);
        b = new AppInfo();
    }

    public static synchronized f a(Context context) {
        if (instance == null) {
            instance = new f(context);
        }
        return instance;
    }

    public boolean d() {
        return TextUtils.isEmpty(prefs.getString("regId", null));
    }
}

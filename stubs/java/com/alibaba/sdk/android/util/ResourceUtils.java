/*
 * Stand-in for the Alibaba (Baichuan) SDK's ResourceUtils: a string resource by name, or the name
 * when the app does not define it.
 */
package com.alibaba.sdk.android.util;

import android.content.Context;

import com.alibaba.sdk.android.login.impl.ServiceHolder;

public final class ResourceUtils {

    public static String getString(String name) {
        Context context = ServiceHolder.appContext == null ? null : ServiceHolder.appContext.getAndroidContext();
        if (context == null) {
            return name;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}

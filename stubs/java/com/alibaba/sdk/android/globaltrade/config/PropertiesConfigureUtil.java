/*
 * Stand-in for the Alibaba (Baichuan) SDK's global trade configuration loader; it keeps the
 * AppContext it was given.
 */
package com.alibaba.sdk.android.globaltrade.config;

import com.alibaba.sdk.android.app.AppContext;

public final class PropertiesConfigureUtil {

    static AppContext appContext;

    public static void init(AppContext context) {
        appContext = context;
    }
}

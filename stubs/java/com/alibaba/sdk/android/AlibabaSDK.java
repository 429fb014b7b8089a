/*
 * Stand-in for the Alibaba (Baichuan) SDK entry point. asyncInit builds the AppContext with the
 * base services, starts the login and trade plugins of this app (when present) so that they
 * register their services, and then reports to the callback on the main thread. No e-commerce
 * backend is reached: the RPC service answers every call with a failure.
 */
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AlibabaSDK {

    private static final String[] PLUGINS = {
            "com.alibaba.sdk.android.login.impl.LoginLifecycleAdapter",
            "com.alibaba.sdk.android.trade.impl.TradeLifecycleAdapter"
    };

    private static volatile AppContext appContext;

    public static void asyncInit(final Context context, final InitResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultCode failure = null;
                try {
                    AppContext created = new AppContext(context.getApplicationContext());
                    for (String name : PLUGINS) {
                        PluginLifecycleAdapter plugin;
                        try {
                            plugin = (PluginLifecycleAdapter) Class.forName(name).newInstance();
                        } catch (ClassNotFoundException missing) {
                            continue;
                        }
                        plugin.start(created, new PluginContext());
                    }
                    appContext = created;
                } catch (Throwable e) {
                    failure = new ResultCode(ResultCode.SYSTEM_EXCEPTION.code, String.valueOf(e));
                }
                final ResultCode result = failure;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result == null) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure(result.code, result.message);
                        }
                    }
                });
            }
        }, "AlibabaSDK-init").start();
    }

    /**
     * Null until asyncInit has finished, or when no plugin registered the service.
     */
    public static <T> T getService(Class<T> type) {
        return getService(type, null);
    }

    public static <T> T getService(Class<T> type, Map<String, String> filter) {
        AppContext context = appContext;
        return context == null ? null : context.getService(type, filter);
    }

    public static <T> List<T> getServices(Class<T> type) {
        AppContext context = appContext;
        return context == null ? Collections.<T>emptyList() : context.getServices(type);
    }
}

/*
 * Picks, once at construction, which payment handler serves payment URLs, then forwards every call
 * to it. PayOverrideHandler is tried first, but only when the Alipay SDK's PayTask class can be
 * loaded. Otherwise PayproOverrideHandler is used, provided an activity in this app answers the
 * com.alipay.mobilepay.android action. Both handlers are built by reflection with the same four
 * payment URL prefixes. If neither can be created, the selector declines every URL.
 */
package com.alibaba.sdk.android.trade.handler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.alibaba.sdk.android.Environment;
import com.alibaba.sdk.android.plugin.config.PluginConfigurations;
import com.alibaba.sdk.android.util.TaeSdkLog;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

import java.lang.reflect.Constructor;
import java.util.List;

public class PayHandlerSelector implements OverrideURLHandler {

    public PayHandlerSelector(Context context, Environment env, PluginConfigurations params) {
        String envName = env.name();
        // Each URL is read under a key prefixed by the environment name, so an environment named X
        // reads X_PAY_URL. The given default applies when the key is absent.
        String payUrl  = params.getStringValue(envName + "_PAY_URL", "http://payment.example/w/trade_pay.do");
        String batchPayUrl = params.getStringValue(envName + "_BATCH_PAY_URL", "http://payment.example/batch_payment.do");
        String tmallPayUrl = params.getStringValue(envName + "_TMALL_PAY_URL", "http://payment.example/w/trade_pay.do");
        String tmallBatchPayUrl = params.getStringValue(envName + "_TMALL_BATCH_PAY_URL", "http://payment.example/batch_payment.do");
        
        String[] alipayUrls = { payUrl, batchPayUrl, tmallPayUrl, tmallBatchPayUrl };
        boolean hasAlipaySdk = true;
        try {
            // This probe tells whether the Alipay SDK is on the classpath. Catching Throwable
            // means a missing class or a linkage error only turns this path off.
            Class.forName("com.alipay.sdk.app.PayTask");
        } catch (Throwable e) {
            hasAlipaySdk = false;
            TaeSdkLog.i(tag, "No alipay task is detected");
        }
        
        if (hasAlipaySdk){
            try {
                // Any failure in this reflective construction is swallowed and leaves delegate
                // null, so the fallback below is tried.
                Class<?> handlerClazz = Class.forName("com.alibaba.sdk.android.trade.handler.PayOverrideHandler");
                Constructor<?> constructor = handlerClazz.getConstructor(String[].class);
                // The cast to Object passes the array as one constructor argument instead of
                // spreading it as varargs.
                delegate = OverrideURLHandler.class.cast(constructor.newInstance((Object)alipayUrls));
                TaeSdkLog.i(tag, "Alipay is chosen for trade pay support");
            } catch (Throwable e) {
            }
        }
        
        if (delegate == null){
            try {
                Intent intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.alipay.mobilepay.android");
                // Because the intent is restricted with setPackage, only activities in this app's
                // package are found.
                List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
                if (infos.size() > 0){
                    Class<?> handlerClazz = Class.forName("com.alibaba.sdk.android.trade.handler.PayproOverrideHandler");
                    Constructor<?> constructor = handlerClazz.getConstructor(Context.class, String[].class);
                    delegate = OverrideURLHandler.class.cast(constructor.newInstance(context, alipayUrls));
                    TaeSdkLog.i(tag, "Alipaypro is chosen for trade pay support");
                } else {
                    TaeSdkLog.i(tag, "No alipay pro activity is detected");
                }
            } catch (Throwable e) {
            }
        }
        
        if (delegate == null){
            TaeSdkLog.w(tag, "No alipay is chosen for trade pay support");
        }
    }

    @Override
    public boolean handle(WebView view, String url) {
        // With no delegate, both handle and isURLSupported answer false.
        if (delegate != null){
            return delegate.handle(view, url);
        } else {
            return false;
        }
    }

    @Override
    public boolean isURLSupported(String url) {
        if (delegate != null){
            return delegate.isURLSupported(url);
        } else {
            return false;
        }
    }

    /**
     * Set only in the constructor. Null means no payment handler could be created.
     */
    private OverrideURLHandler delegate;
    private static final String tag = PayHandlerSelector.class.getSimpleName();

}

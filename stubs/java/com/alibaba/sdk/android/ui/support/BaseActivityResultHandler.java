/*
 * Stand-in for the Alibaba (Baichuan) SDK's BaseActivityResultHandler: dispatches a result by the
 * receiver type.
 */
package com.alibaba.sdk.android.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.sdk.android.webview.BaseWebViewActivity;

import java.util.Map;

public abstract class BaseActivityResultHandler implements ActivityResultHandler {

    @Override
    public void onActivityResult(int type, int requestCode, int resultCode, Intent data, Activity activity,
                                 Map<Class<?>, Object> properties, WebView webView) {
        if (type == TYPE_TAE_SDK_ACTIVITY && activity instanceof BaseWebViewActivity) {
            onTaeSDKActivity(requestCode, resultCode, data, (BaseWebViewActivity) activity, properties, webView);
        } else if (type == TYPE_WEB_VIEW_ACTIVITY) {
            OnActivityResultCallback callback = properties == null ? null
                    : (OnActivityResultCallback) properties.get(OnActivityResultCallback.class);
            onWebViewActivitySupport(requestCode, resultCode, data, activity, callback, webView);
        } else {
            onCallbackContext(requestCode, resultCode, data, activity, properties, webView);
        }
    }

    protected abstract void onTaeSDKActivity(int requestCode, int resultCode, Intent data, BaseWebViewActivity activity,
                                             Map<Class<?>, Object> properties, WebView webView);

    protected abstract void onWebViewActivitySupport(int requestCode, int resultCode, Intent data, Activity activity,
                                                     OnActivityResultCallback resultCallback, WebView webView);

    protected abstract void onCallbackContext(int requestCode, int resultCode, Intent data, Activity activity,
                                              Map<Class<?>, Object> properties, WebView webView);
}

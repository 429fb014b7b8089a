/*
 * Stand-in for the Alibaba (Baichuan) SDK's ActivityResultHandler, registered per request code.
 * type says who received the result: an SDK web activity, an app web page, or CallbackContext.
 */
package com.alibaba.sdk.android.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.Map;

public interface ActivityResultHandler {

    int TYPE_TAE_SDK_ACTIVITY = 1;
    int TYPE_WEB_VIEW_ACTIVITY = 2;
    int TYPE_CALLBACK_CONTEXT = 3;

    void onActivityResult(int type, int requestCode, int resultCode, Intent data, Activity activity,
                          Map<Class<?>, Object> properties, WebView webView);
}

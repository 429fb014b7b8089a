/*
 * Stand-in for the Alibaba (Baichuan) SDK's AbstractOverrideUrlHandler: handle() with exceptions
 * logged and answered as "not handled".
 */
package com.alibaba.sdk.android.webview.handler;

import android.webkit.WebView;

import com.alibaba.sdk.android.util.TaeSdkLog;

public abstract class AbstractOverrideUrlHandler implements OverrideURLHandler {

    public abstract boolean handleWithoutException(WebView view, String url);

    @Override
    public boolean handle(WebView view, String url) {
        try {
            return handleWithoutException(view, url);
        } catch (Throwable t) {
            TaeSdkLog.printStackTraceAndMore(t);
            return false;
        }
    }
}

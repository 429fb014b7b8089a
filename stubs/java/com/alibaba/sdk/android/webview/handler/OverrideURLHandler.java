/*
 * Stand-in for the Alibaba (Baichuan) SDK's URL interceptor of its web pages.
 */
package com.alibaba.sdk.android.webview.handler;

import android.webkit.WebView;

public interface OverrideURLHandler {

    boolean handle(WebView view, String url);

    boolean isURLSupported(String url);
}

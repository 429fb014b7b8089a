/*
 * Stand-in for the Alibaba (Baichuan) SDK's OAuth URL handler. No sign-in web flow is served, so it takes no URL.
 */
package com.alibaba.sdk.android.login.handler;

import android.webkit.WebView;

import com.alibaba.sdk.android.Environment;
import com.alibaba.sdk.android.plugin.config.PluginConfigurations;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

public class OAuthUrlHandler implements OverrideURLHandler {

    public OAuthUrlHandler(Environment environment, PluginConfigurations configurations) {
    }

    @Override
    public boolean handle(WebView view, String url) {
        return false;
    }

    @Override
    public boolean isURLSupported(String url) {
        return false;
    }
}

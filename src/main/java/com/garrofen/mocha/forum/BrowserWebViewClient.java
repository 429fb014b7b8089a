package com.garrofen.mocha.forum;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;

final class BrowserWebViewClient extends WebViewClient {

    final Browser browser;

    BrowserWebViewClient(Browser theBrowser) {
        browser = theBrowser;
    }

    private boolean handleTaobaoRedirect(String uri) {

        if (!browser.paused && !browser.externalAppOpened && uri != null && uri.contains("id=") && (uri.contains("tmall.com/") ||
            uri.contains("taobao.com/")) && uri.lastIndexOf("http://") == 0) {

            if (uri.contains("ali_trackid")) {
                TCAgent.onEvent(browser.getApplicationContext(), "带淘宝客信息的跳转次数");
                return browser.openTaobao(uri);
            } else {
                TCAgent.onEvent(browser.getApplicationContext(), "没有带淘宝客信息的跳转次数");
                return browser.openTaobao(uri);
            }

        }

        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (!handleTaobaoRedirect(url)) {
            super.onPageFinished(view, url);
        }

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        browser.updateNavButtons();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if(description.contains("不支持该协议")) {
            Toast.makeText(browser.getApplicationContext(), "请先下载相关客户端", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ((url == null || url.startsWith("http://") || !browser.startExternalIntent(url))
                && !handleTaobaoRedirect(url)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}

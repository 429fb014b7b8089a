/*
 * Stand-in for the Alibaba (Baichuan) SDK's web page activity: shows the "url" extra in a WebView,
 * lets the registered OverrideURLHandlers take URLs, routes activity results to the
 * ActivityResultHandler of the request code, and can end with a failure for the trade callback.
 */
package com.alibaba.sdk.android.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;
import com.alibaba.sdk.android.ui.support.ActivityResultHandler;

import java.util.Collections;

public class BaseWebViewActivity extends Activity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                for (OverrideURLHandler handler : AlibabaSDK.getServices(OverrideURLHandler.class)) {
                    if (handler.isURLSupported(url) && handler.handle(view, url)) {
                        return true;
                    }
                }
                return false;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Ends the page and reports the failure to the trade callback of the running flow.
     */
    public void setResult(ResultCode resultCode) {
        setResult(RESULT_CANCELED);
        CommonUtils.onFailure(CallbackContext.tradeProcessCallback, resultCode);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHandler handler = AlibabaSDK.getService(ActivityResultHandler.class,
                Collections.singletonMap("requestCodeKey", String.valueOf(requestCode)));
        if (handler != null && data != null) {
            handler.onActivityResult(ActivityResultHandler.TYPE_TAE_SDK_ACTIVITY, requestCode, resultCode, data, this, null, webView);
        }
    }
}

/*
 * WebViewClient for ChooseVideo. Each time a page starts loading, it refreshes the navigation
 * controls and the select button for the new URL and then clears lastUrl. Load errors show their
 * description in a long toast, and page finish only runs the default handling.
 */
package com.garrofen.mocha.forum.post;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class ChooseVideoWebViewClient extends WebViewClient {

    ChooseVideoWebViewClient(ChooseVideo video) {
        super();
        this.video = video;
    }

    final ChooseVideo video;

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        video.updateNavigation();
        video.updateSelectButton(url);
        video.lastUrl = null;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(video.getApplicationContext(), description, Toast.LENGTH_LONG).show();
    }
}

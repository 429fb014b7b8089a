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
    public final void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
    }

    @Override
    public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        video.updateNavigation();
        video.updateSelectButton(s);
        video.lastUrl = null;
    }

    @Override
    public final void onReceivedError(WebView view, int i, String description, String s1) {
        Toast.makeText(video.getApplicationContext(), description, 1).show();
    }
}

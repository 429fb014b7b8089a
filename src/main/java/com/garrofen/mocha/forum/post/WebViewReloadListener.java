/*
 * Reloads the ChooseVideo web view on click. It first sets lastUrl to null, the same reset the web
 * view client makes when a page starts.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

/**
 * 刷新
 */
final class WebViewReloadListener implements View.OnClickListener {
    WebViewReloadListener(ChooseVideo chooseVideo) {
        this.video = chooseVideo;
    }

    final ChooseVideo video;

    @Override
    public final void onClick(View view) {
        video.lastUrl = null;
        video.webView.reload();
    }
}

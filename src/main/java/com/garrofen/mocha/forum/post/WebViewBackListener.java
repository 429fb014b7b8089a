/*
 * Moves the ChooseVideo web view back one page in its history when clicked.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

/**
 * 后退
 */
final class WebViewBackListener implements View.OnClickListener {

    WebViewBackListener(ChooseVideo chooseVideo) {
        this.video = chooseVideo;
    }

    final ChooseVideo video;

    @Override
    public final void onClick(View view) {
        video.webView.goBack();
    }
}

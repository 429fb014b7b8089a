/*
 * Moves the ChooseVideo web view forward one page in its history when clicked.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

/**
 * 前进
 */
final class WebViewForwardListener implements View.OnClickListener {

    WebViewForwardListener(ChooseVideo chooseVideo) {
        this.video = chooseVideo;
    }

    final ChooseVideo video;

    @Override
    public final void onClick(View view) {
        video.webView.goForward();
    }
}

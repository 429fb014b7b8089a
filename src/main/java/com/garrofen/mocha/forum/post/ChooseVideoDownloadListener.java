/*
 * The video chooser's web view hands its downloads on as the forum's browser does.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.forum.BrowserDownloadListener;

final class ChooseVideoDownloadListener extends BrowserDownloadListener {

    ChooseVideoDownloadListener(ChooseVideo chooseVideo) {
        super(chooseVideo);
    }
}

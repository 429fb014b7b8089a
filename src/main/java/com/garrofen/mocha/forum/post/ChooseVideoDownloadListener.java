/*
 * Hands a download started in the video chooser's web view to whatever app handles the link, since
 * the page itself cannot save files.
 */
package com.garrofen.mocha.forum.post;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class ChooseVideoDownloadListener implements DownloadListener {

    final ChooseVideo browser;

    ChooseVideoDownloadListener(ChooseVideo browser) {
        this.browser = browser;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        try {
            browser.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}

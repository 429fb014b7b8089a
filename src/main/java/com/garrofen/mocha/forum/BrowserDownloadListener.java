/*
 * Hands a download started in a web view of the forum's browsers (Browser, ChooseVideo) to
 * whatever app handles the link, since the page itself cannot save files.
 */
package com.garrofen.mocha.forum;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class BrowserDownloadListener implements DownloadListener {

    final Activity browser;

    public BrowserDownloadListener(Activity browser) {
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

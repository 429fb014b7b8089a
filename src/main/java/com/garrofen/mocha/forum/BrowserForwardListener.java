/*
 * Click handler that steps the Browser's webView forward in its history; WebView ignores this when
 * there is no forward entry.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class BrowserForwardListener implements View.OnClickListener {

    final Browser browser;

    BrowserForwardListener(Browser theBrowser) {
        browser = theBrowser;
    }

    @Override
    public final void onClick(View v) {
        browser.webView.goForward();
    }
}

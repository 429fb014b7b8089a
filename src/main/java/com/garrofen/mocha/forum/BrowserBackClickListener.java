/*
 * Click handler that moves the given Browser's web view back one page in its history.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class BrowserBackClickListener implements View.OnClickListener {
    final Browser browser;

    BrowserBackClickListener(Browser browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View v) {
        this.browser.webView.goBack();
    }
}

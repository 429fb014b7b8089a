/*
 * Click handler that lets Browser.prepareReload act on the activity before the webView reloads the
 * current page.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class BrowserReloadListener implements View.OnClickListener {

    final Browser browser;

    BrowserReloadListener(Browser browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View v) {
        browser.externalAppOpened = false;
        browser.webView.reload();
    }
}

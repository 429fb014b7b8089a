/*
 * Click handler that passes the click to the static Browser.showOptionMenu, using the activity it
 * was built with.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class BrowserOptionListener implements View.OnClickListener {

    final Browser browser;

    BrowserOptionListener(Browser browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View v) {
        browser.shareCurrentPage();
    }
}

/*
 * Click handler that finishes the Browser activity, closing the in-app page and returning to the
 * screen that started it.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class BrowserCloseListener implements View.OnClickListener {

    final Browser browser;

    BrowserCloseListener(Browser browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View v) {
        browser.finish();
    }
}

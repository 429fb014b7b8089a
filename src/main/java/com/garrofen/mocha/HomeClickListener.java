/*
 * Handler of the splash's jump-over button: it skips the rest of the splash time by entering home
 * at once. enterHome runs its body only once, so the delayed entry that InitTask posted later does
 * nothing.
 */
package com.garrofen.mocha;

import android.view.View;

/**
 * Enter home when the jump over view is clicked.
 *
 */
final class HomeClickListener implements View.OnClickListener {
    final Home home;

    HomeClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        home.enterHome();
    }
}

/*
 * Reloads the level data when the retry button on the network error view is tapped.
 */
package com.garrofen.mocha.bonus;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final UpgradeActivity activity;

    RetryClickListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadWelfare();
    }
}

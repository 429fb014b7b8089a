/*
 * Starts the upgrade request through UpgradeActivity.requestUpgrade whenever the upgrade button is
 * tapped.
 */
package com.garrofen.mocha.bonus;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final UpgradeActivity activity;

    RefreshClickListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.requestUpgrade();
    }
}

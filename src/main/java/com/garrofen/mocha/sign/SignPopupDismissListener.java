/*
 * Runs after the result popup closes. Only when built with refresh set to true does it bring the
 * roulette up to date.
 */
package com.garrofen.mocha.sign;

import android.widget.PopupWindow;

final class SignPopupDismissListener implements PopupWindow.OnDismissListener {
    final SignActivity activity;
    final boolean refresh;

    SignPopupDismissListener(SignActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onDismiss() {
        if (refresh) {
            // A roulette type that differs from the one the activity holds restarts the roulette.
            // Null roulette info falls through to the plain refresh.
            if (activity.signInfo.getRouletteInfo() != null && activity.rouletteType != activity.signInfo.getRouletteInfo().getType())
                SignActivity.restartRoulette(activity);
            else {
                // canAnimate is cleared before refreshUi runs.
                activity.canAnimate = false;
                activity.refreshUi();
            }
        }
    }
}

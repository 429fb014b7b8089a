/*
 * Links the lottery popup back to UpgradeActivity. A spin starts a LotteryResultTask only once
 * upgradeModel is loaded. When the popup closes, the flag its buttons set chooses between
 * a reload on the next resume (needToRefresh) and loadWelfare.
 */
package com.garrofen.mocha.bonus;

final class UpgradeCallback implements LotteryPopup.PopupListener {
    final UpgradeActivity activity;
    UpgradeCallback(UpgradeActivity ac) { this.activity = ac; }

    @Override
    public final void onSpin() {
        if (activity.upgradeModel != null) {
            activity.new LotteryResultTask(activity).execute();
        }
    }

    @Override
    public final void onDismissed(boolean shouldRefresh) {
        if (shouldRefresh) {
            activity.needToRefresh = true;
        } else {
            activity.loadWelfare();
        }
    }
}

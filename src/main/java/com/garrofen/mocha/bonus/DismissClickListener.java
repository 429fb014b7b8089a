/*
 * Closes the popup after a coin result with shouldRefresh false, so UpgradeCallback reloads with
 * loadWelfare instead of a full refresh.
 */
package com.garrofen.mocha.bonus;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final SpinAnimationListener parent;
    DismissClickListener(SpinAnimationListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(View v) {
        parent.parent.popup.shouldRefresh = false;
        parent.parent.popup.popupWindow.dismiss();
    }
}

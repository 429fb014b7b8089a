/*
 * Passes the popup's closing on to its PopupListener, along with the shouldRefresh value the last
 * result button left. With no listener, closing has no further effect.
 */
package com.garrofen.mocha.bonus;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final LotteryPopup popup;
    PopupDismissListener(LotteryPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public final void onDismiss() {
        if (this.popup.listener != null) {
            this.popup.listener.onDismissed(popup.shouldRefresh);
        }
    }

}

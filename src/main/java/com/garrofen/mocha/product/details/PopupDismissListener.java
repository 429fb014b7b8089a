/*
 * Hides the keyboard through CommonUtils2 whenever the popup is dismissed, however the dismissal
 * was triggered.
 */
package com.garrofen.mocha.product.details;

import android.widget.PopupWindow;

import com.garrofen.mocha.util.CommonUtils2;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final NewProductDetailsActivity activity;

    PopupDismissListener(NewProductDetailsActivity context) {
        activity = context;
    }

    @Override
    public void onDismiss() {
        CommonUtils2.hideKeyboard(activity);
    }
}

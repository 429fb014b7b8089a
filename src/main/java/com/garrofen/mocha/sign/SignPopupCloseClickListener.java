/*
 * Closes the result popup on click. When no popup is set, the tap is simply ignored.
 */
package com.garrofen.mocha.sign;

import android.view.View;

final class SignPopupCloseClickListener implements View.OnClickListener {
    final SignActivity activity;

    SignPopupCloseClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.resultPopup != null)
            activity.resultPopup.dismiss();
    }
}

/*
 * Dismisses the result popup when the cancel control is tapped. If the popup field is null,
 * nothing happens.
 */
package com.garrofen.mocha.sign;

import android.view.View;

final class SignPopupCancelClickListener implements View.OnClickListener {
    final SignActivity activity;

    SignPopupCancelClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.resultPopup != null)
            activity.resultPopup.dismiss();
    }
}

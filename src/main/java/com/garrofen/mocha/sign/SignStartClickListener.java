/*
 * On click, asks the sign activity to fetch its sign info again through requestSignInfo.
 */
package com.garrofen.mocha.sign;

import android.view.View;

final class SignStartClickListener implements View.OnClickListener {
    final SignActivity activity;

    SignStartClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.requestSignInfo();
    }
}

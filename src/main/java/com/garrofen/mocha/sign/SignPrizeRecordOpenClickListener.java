/*
 * Opens the prize record screen from the sign activity with a plain explicit intent carrying no
 * extras.
 */
package com.garrofen.mocha.sign;

import android.content.Intent;
import android.view.View;

final class SignPrizeRecordOpenClickListener implements View.OnClickListener {
    final SignActivity activity;

    SignPrizeRecordOpenClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, PrizeRecordActivity.class));
    }
}

/*
 * Receives share outcomes for DiscountDetails. A completed share sets result RESULT_OK and
 * finishes the screen, so the caller of start sees success. Reward callbacks are ignored.
 */
package com.garrofen.mocha.found.purchase;

import android.app.Activity;

import com.garrofen.mocha.abs.BaseCoinActivity;

final class DiscountResultListener implements BaseCoinActivity.ShareListener {
    final DiscountDetails details;

    DiscountResultListener(DiscountDetails details) {
        this.details = details;
    }

    @Override
    public final void onShared() {
        this.details.setResult(Activity.RESULT_OK);
        this.details.finish();
    }

    @Override
    public final void onSharedReward(int i) {
    }
}

/*
 * Opens product details for the product of the latest sign-in prize.
 */
package com.garrofen.mocha.sign;

import android.view.View;

import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class SignProductClickListener implements View.OnClickListener {
    final SignActivity activity;

    SignProductClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Returns quietly until a result with prize info is set, so getProductID is never reached
        // through null.
        if (activity.levelSignInResult == null || activity.levelSignInResult.getPrizeInfo() == null)
            return;

        NewProductDetailsActivity.start(activity, activity.levelSignInResult.getPrizeInfo().getProductID());
    }
}

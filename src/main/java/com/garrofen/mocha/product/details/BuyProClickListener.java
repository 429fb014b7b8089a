/*
 * Opens the BuyProDetails screen for the BuyProInfo bound when the listener was created, passing
 * its id and the activity's context.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import com.garrofen.mocha.danpin.gobuy.BuyProDetails;
import com.garrofen.mocha.model.gobuy.BuyProInfo;

final class BuyProClickListener implements View.OnClickListener {
    final NewProductDetailsActivity activity;
    final BuyProInfo info;

    BuyProClickListener(NewProductDetailsActivity activity, BuyProInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        BuyProDetails.start3(activity.context, info.getId());
    }
}

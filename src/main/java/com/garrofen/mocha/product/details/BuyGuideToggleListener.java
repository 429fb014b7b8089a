/*
 * On a click, calls the activity's toggleDanpinList with the buy guide's danpin list, and does
 * nothing until productDetails is loaded.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

final class BuyGuideToggleListener implements View.OnClickListener {
    final NewProductDetailsActivity activity;

    BuyGuideToggleListener(NewProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.productDetails != null) {
            // The flag passed is true only when the container holds exactly three children, and
            // false for any other count.
            if (activity.danpinContainer.getChildCount() == 3) {
                activity.toggleDanpinList(activity.danpinContainer, activity.productDetails.getBuyGuide().getDanpinList(), true);
            } else {
                activity.toggleDanpinList(activity.danpinContainer, activity.productDetails.getBuyGuide().getDanpinList(), false);
            }
        }
    }
}

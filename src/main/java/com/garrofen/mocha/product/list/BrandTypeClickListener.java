/*
 * Chooses all brands under the current brand type. It stores that type index in lastCountryType,
 * clears single-brand focus, reselects the type and marks all brands as selected.
 */
package com.garrofen.mocha.product.list;

import android.view.View;


final class BrandTypeClickListener implements View.OnClickListener {
    final ProductListActivity activity;

    BrandTypeClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.lastCountryType = activity.brandTypeIndex;
        activity.resetBrandFocus();
        ProductListActivity.selectBrandType(activity, activity.brandTypes.get(activity.brandTypeIndex));
        ProductListActivity.markAllBrandsSelected(activity, true);
    }
}

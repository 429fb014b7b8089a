/*
 * Switches the brand type tab when a different row is tapped. Tapping the row already shown does
 * nothing.
 */
package com.garrofen.mocha.product.list;

import android.view.View;
import android.widget.AdapterView;


final class BrandTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListActivity activity;

    BrandTypeItemClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.brandTypeIndex != position) {
            // The all-brands state comes back only when returning to the type where it was last
            // chosen, as stored in lastCountryType.
            if (position == activity.lastCountryType) {
                ProductListActivity.markAllBrandsSelected(activity, true);
            } else {
                ProductListActivity.markAllBrandsSelected(activity, false);
            }
            activity.brandTypes.get(activity.brandTypeIndex).setFocus(false);
            activity.brandTypes.get(position).setFocus(true);
            activity.brandTypeAdapter.notifyDataSetChanged();
            // brandTypeIndex changes only after it was used to clear the old tab's focus flag.
            // loadBrandType then gets the new position.
            activity.brandTypeIndex = position;
            ProductListActivity.showCountryBrands(activity, position);
        }
    }
}

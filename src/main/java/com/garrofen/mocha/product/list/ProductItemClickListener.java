/*
 * Opens the details screen for the tapped product, passing its pid.
 */
package com.garrofen.mocha.product.list;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListActivity activity;

    ProductItemClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows at or past the end of products are ignored, so the get and the cast never run out
        // of range.
        if (position < activity.products.size()) {
            NewProductDetailsActivity.start(activity.context, activity.products.get(position).getPid());
        }
    }
}

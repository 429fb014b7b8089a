/*
 * Applies a tapped price filter. It shows the price in the tab, sets the request's price key,
 * restarts paging from index 0, closes the price panel and reloads the products.
 */
package com.garrofen.mocha.product.list;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.Price;

import java.util.List;

final class PriceItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListActivity activity;
    final List prices;

    private View selectedView;

    PriceItemClickListener(ProductListActivity activity, List prices) {
        this.activity = activity;
        this.prices = prices;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Price price = (Price) prices.get(position);
        activity.priceTab.setText(price.getDisplay());
        activity.request.setPrice_key(price.getKey());
        activity.request.setBeginIndex(0);
        ProductListActivity.closePriceTab(activity);
        activity.loadProducts();

        // Products reload on every tap, but the focus style moves only when a different row is
        // tapped. On the first tap selectedView is null, and applyFocusStyle skips it.
        if (view != selectedView) {
            SubItemListAdapter.applyFocusStyle(view, true);
            SubItemListAdapter.applyFocusStyle(selectedView, false);
            selectedView = view;
        }
    }
}

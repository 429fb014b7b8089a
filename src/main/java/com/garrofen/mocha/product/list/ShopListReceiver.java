/*
 * Forwards the shops chosen in SaleProductAdapter to the activity's storeListView, passing null as
 * the second argument of showShops.
 */
package com.garrofen.mocha.product.list;

import com.garrofen.mocha.model.vtao.ShopModel;
import com.garrofen.mocha.sale.SaleProductAdapter;

import java.util.List;

final class ShopListReceiver implements SaleProductAdapter.ShopListCallback {
    final ProductListActivity activity;

    ShopListReceiver(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShopsSelected(List<ShopModel> selected) {
        activity.storeListView.showShops(selected, null);
    }
}

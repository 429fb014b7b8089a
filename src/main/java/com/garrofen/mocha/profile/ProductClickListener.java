/*
 * Forwards a tap on a product image to the adapter's productListener as the product's id. The
 * listener is read at click time, so one assigned after the row was bound still gets the event,
 * and a null listener drops the tap.
 */
package com.garrofen.mocha.profile;

import android.view.View;

import com.garrofen.mocha.model.UserProduct;

/***
 * mocha product image click listener
 *
 */
final class ProductClickListener implements View.OnClickListener {

    final UserProduct product;
    final ProductListAdapter adapter;

    ProductClickListener(ProductListAdapter adapter, UserProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        if(adapter.productListener != null) {
            adapter.productListener.onItemAction(product.getProductID());
        }
    }
}

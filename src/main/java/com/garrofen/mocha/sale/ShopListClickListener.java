/*
 * Forwards the shop list of the product bound to a row's cart icon to the adapter's callback when
 * the icon is tapped.
 */
package com.garrofen.mocha.sale;

import android.view.View;

import com.garrofen.mocha.model.sale.NewProductListModel;

final class ShopListClickListener implements View.OnClickListener {

	final SaleProductAdapter adapter;
	final NewProductListModel product;
	
	ShopListClickListener(SaleProductAdapter adapter, NewProductListModel product) {
		this.adapter = adapter;
		this.product = product;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.callback.onShopsSelected(product.getShopList());
	}

}

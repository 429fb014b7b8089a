/*
 * Shows a selected product's shops in the activity's storeListView with a null action listener,
 * unlike ShopListLoadListener, which also toggles the home tab.
 */
package com.garrofen.mocha.vtao;

import com.garrofen.mocha.model.vtao.ShopModel;

import java.util.List;

final class SimpleShopListListener implements VideoSaleAdapter.ShopListCallback {
	final SimpleVideoSaleActivity activity;

	SimpleShopListListener(SimpleVideoSaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShopsSelected(List<ShopModel> shops) {
		activity.storeListView.showShops(shops, null);
	}
}

/*
 * Hides the home tab while the shop list is shown, and passes a StoreListCallback that makes the
 * tab visible again when dismissal is queried.
 */
package com.garrofen.mocha.vtao;

import com.garrofen.mocha.model.vtao.ShopModel;

import java.util.List;

final class ShopListLoadListener implements VideoSaleAdapter.ShopListCallback {
	final VideoSaleActivity activity;

	ShopListLoadListener(VideoSaleActivity videoSaleActivity) {
		this.activity = videoSaleActivity;
	}

	@Override
	public final void onShopsSelected(List<ShopModel> shops) {
		activity.setHomeTabVisible(false);
		activity.storeListView.showShops(shops, new StoreListCallback(this));
	}
}

/*
 * Forwards a product's shop list to a ShopListCallback when the shopping icon is tapped; a null
 * callback makes the tap do nothing.
 */
package com.garrofen.mocha.vtao;

import android.view.View;

import com.garrofen.mocha.model.vtao.VideoProductModel;

final class ShopButtonListener implements View.OnClickListener {
	final VideoSaleAdapter.ShopListCallback listener;
	final VideoProductModel product;

	ShopButtonListener(VideoSaleAdapter.ShopListCallback callback, VideoProductModel product) {
		listener = callback;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		if (listener != null) {
			listener.onShopsSelected(product.getShopList());
		}
	}
}

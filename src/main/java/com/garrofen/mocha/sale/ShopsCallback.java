/*
 * Runs when a row's cart is tapped. It first hides the coin on the parent Home activity, if the
 * sale screen is embedded in one. It then shows that product's shops in the store list view.
 */
package com.garrofen.mocha.sale;

import com.garrofen.mocha.Home;
import com.garrofen.mocha.model.vtao.ShopModel;

import java.util.List;

final class ShopsCallback implements SaleProductAdapter.ShopListCallback {
	
	final TodaySaleActivity activity;
	
	ShopsCallback(TodaySaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShopsSelected(List<ShopModel> shops) {
			Home parent = (Home)activity.getParent();
			if(parent != null) {
				parent.setCoinVisible(false);
			}
			activity.storeListView.showShops(shops, new StoreListCallback(this));
		}

}

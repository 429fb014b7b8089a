/*
 * Store list action listener for ShopListLoadListener; each canDismiss query restores the
 * activity's home tab and answers false.
 */
package com.garrofen.mocha.vtao;

import com.garrofen.mocha.vtao.storelist.StoreListView;

final class StoreListCallback implements StoreListView.StoreActionListener {
	final ShopListLoadListener owner;

	StoreListCallback(ShopListLoadListener shopListLoadListener) {
		this.owner = shopListLoadListener;
	}

	@Override
	public final boolean canDismiss() {
		owner.activity.setHomeTabVisible(true);
		return false;
	}
}

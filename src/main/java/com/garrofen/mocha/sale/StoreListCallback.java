/*
 * Restores the parent Home activity's coin when the store list asks whether it can dismiss, and
 * always answers false.
 */
package com.garrofen.mocha.sale;

import com.garrofen.mocha.Home;
import com.garrofen.mocha.vtao.storelist.StoreListView;

final class StoreListCallback implements StoreListView.StoreActionListener {
	
	final ShopsCallback shopsCallback;
	
	StoreListCallback(ShopsCallback shopsCallback) {
		this.shopsCallback = shopsCallback;
	}

	@Override
	public final boolean canDismiss() {
		Home parent = (Home)shopsCallback.activity.getParent();
		if(parent != null) {
			parent.setCoinVisible(true);
		}
		return false;
	}

}

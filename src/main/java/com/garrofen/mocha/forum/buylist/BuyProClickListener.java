/*
 * Click handler for a buy-item row that opens the BuyProDetails screen for that row's item id,
 * using the overlay's context.
 */
package com.garrofen.mocha.forum.buylist;

import android.view.View;

import com.garrofen.mocha.danpin.gobuy.BuyProDetails;
import com.garrofen.mocha.model.gobuy.BuyProInfo;

final class BuyProClickListener implements View.OnClickListener {

	final BuyStoreListView listView;
	final BuyProInfo item;

	BuyProClickListener(BuyStoreListView listView, BuyProInfo item) {
		this.listView = listView;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		BuyProDetails.start3(listView.context, item.getId());
	}
}

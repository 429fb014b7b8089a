/*
 * Opens the page of a tapped shop through Browser.openUrl, looking the shop up in the same list
 * that showShops gave the adapter.
 */
package com.garrofen.mocha.vtao.storelist;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.model.vtao.ShopModel;

import java.util.List;

final class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final StoreListView owner;
	final List shops;
	
	StoreItemClickListener(StoreListView storeListView, List shops) {
		this.owner = storeListView;
		this.shops = shops;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Header views take the first positions, so taps on them are ignored and other positions
		// are shifted back. For example, with one header, position 3 maps to shops index 2.
		if (position < owner.listView.getHeaderViewsCount()) {
			return;
		}
		ShopModel shopModel = (ShopModel) shops.get(position - owner.listView.getHeaderViewsCount());
		Browser.openUrl(shopModel.getShopUrl(), owner.getContext());
	}
	
}

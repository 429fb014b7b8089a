/*
 * Opens a shop's URL in Browser when its row is tapped; positions that fall on the list's header
 * views are ignored.
 */
package com.garrofen.mocha.product.details;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.model.vtao.ShopModel;

import java.util.List;

// 电商item的监听
final class ShopItemClickListener implements AdapterView.OnItemClickListener {

	final ProductDetailsActivity activity;
	final List shops;

	ShopItemClickListener(ProductDetailsActivity activity, List shops) {
		this.activity = activity;
		this.shops = shops;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are offset by the header count: with one header, position 3 opens
		// shops.get(2).
		if (position < activity.commentList.getHeaderViewsCount())
			return;
		else
			Browser.openUrl(((ShopModel) shops.get(position
					- activity.commentList.getHeaderViewsCount())).getShopUrl(),
					activity.context);
	}
}

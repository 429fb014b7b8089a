/*
 * Title bar handler: the left button finishes the activity and the right button delegates to its
 * shareProduct.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class TitleBarListener implements TitleBar.TitleBarListener {

	final NewProductDetailsActivity activity;
	
	TitleBarListener(NewProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightBtnClick(View v) {
		activity.shareProduct();
	}
	
}

/*
 * Title bar handler for the share variant: the left button finishes the activity and the right
 * button runs shareProduct.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class ShareTitleBarListener implements TitleBar.TitleBarListener {

	final ProductDetailsActivity activity;
	
	ShareTitleBarListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightBtnClick(View v) {
		ProductDetailsActivity.shareProduct(activity);
	}

}

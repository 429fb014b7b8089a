/*
 * On click, builds a new one-element list holding the product's picture URL and opens the gallery
 * preview with it.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import java.util.ArrayList;

// 图片查看监听
final class PhotoClickListener implements View.OnClickListener{

	final ProductDetailsActivity activity;
	
	PhotoClickListener(ProductDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ArrayList<String> photos = new ArrayList<String>();
		photos.add(activity.productInfo.getPicUrl());
		ProductDetailsActivity.previewImages(activity, photos);
	}
	
}

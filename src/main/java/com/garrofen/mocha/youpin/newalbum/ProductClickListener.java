/*
 * Click listener for a product card: it keeps the product model and a Context, and on each click
 * opens NewProductDetailsActivity for the product's id through its static start method.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataProductModel;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

/**
 * 产品视图点击监听器
 */
final class ProductClickListener implements View.OnClickListener {
	final Context context;
	final SubjectFloorDataProductModel product;
	ProductClickListener(Context context, SubjectFloorDataProductModel model) {
		this.context = context;
		this.product = model;
	}

	@Override
	public final void onClick(View v) {
	    NewProductDetailsActivity.start(context, product.getId());
	}
}

/*
 * Click handler that opens the product detail screen by the product's pid, using the context
 * captured when ProductViewFactory built the row.
 */
package com.garrofen.mocha.vtao;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.model.vtao.VideoProductModel;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class ProductClickListener implements View.OnClickListener {
	final Context context;
	final VideoProductModel product;

	ProductClickListener(Context context, VideoProductModel product) {
		this.context = context;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		NewProductDetailsActivity.start(context, product.getPid());
	}
}

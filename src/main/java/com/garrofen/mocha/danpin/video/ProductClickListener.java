/*
 * Opens the product details page for the product whose ID is stored as text in the floor data
 * model's dataInfo.
 */
package com.garrofen.mocha.danpin.video;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

/**
 * : 根据商品ID跳转到商品详情页中
 *
 */
final class ProductClickListener implements View.OnClickListener {
    final Context context;
    final FloorDataModel model;

    @Override
    public final void onClick(View widget) {
        // dataInfo must hold a decimal integer; otherwise parseInt throws NumberFormatException.
        NewProductDetailsActivity.start(context, Integer.parseInt(model.getDataInfo()));
    }

    ProductClickListener(Context context, FloorDataModel model) {
        this.context = context;
        this.model = model;
    }
}

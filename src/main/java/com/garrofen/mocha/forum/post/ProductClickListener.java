/*
 * Opens the product details screen when a card built by createProductView is tapped. The product
 * id is read from the stored FloorPicDataModel at click time, not when the listener is created.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.model.forum.FloorPicDataModel;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class ProductClickListener
        implements View.OnClickListener {
    final Context context;
    final FloorPicDataModel model;

    ProductClickListener(Context context, FloorPicDataModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        NewProductDetailsActivity.start(this.context, this.model.getProductID());
    }
}

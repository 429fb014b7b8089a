/*
 * Opens the detail screen for one product. Each click first records a fixed TCAgent analytics
 * event, then starts NewProductDetailsActivity with the product's id from the album's app context.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.model.subject.data.SubjectDataProductModel;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class ProductDetailClickListener implements View.OnClickListener {
    final SubjectDataProductModel product;
    final NewAlbum album;

    ProductDetailClickListener(NewAlbum album, SubjectDataProductModel product) {
        this.album = album;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        TCAgent.onEvent(album.appContext, "查看妆品次数");
        NewProductDetailsActivity.start(album.appContext, product.getId());
    }
}

/*
 * Starts the buy flow for one product. Each click records a fixed TCAgent analytics event, then
 * hands the product id to album.loadProduct.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.model.subject.data.SubjectDataProductModel;

final class ProductBuyClickListener implements View.OnClickListener {
    final SubjectDataProductModel product;
    final NewAlbum album;

    ProductBuyClickListener(NewAlbum album, SubjectDataProductModel product) {
        this.album = album;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        TCAgent.onEvent(album.appContext, "专题详情页-妆品购买点击次数");
        album.loadProduct(product.getId());
    }
}

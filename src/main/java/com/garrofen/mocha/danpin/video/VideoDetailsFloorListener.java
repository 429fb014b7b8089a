/*
 * Connects PostFloorAdapter's product-selection callback to the video details screen by passing
 * each selected product ID unchanged to DanPinVideoDetails.loadProductInfo.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.forum.post.PostFloorAdapter;

/**
 * : 商品选择的回调, 交给视频详情页处理
 *
 */
final class VideoDetailsFloorListener implements PostFloorAdapter.FloorCallback {
    final DanPinVideoDetails details;

    VideoDetailsFloorListener(DanPinVideoDetails details) {
        this.details = details;
    }

    @Override
    public final void onFloorSelected(int productId) {
        details.loadProductInfo(productId);
    }
}

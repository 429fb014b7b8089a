/*
 * On a click, calls toggleRecommendVideos with the product's video list once productDetails is
 * loaded. The flag is true only when recommendVideoContainer holds exactly two children.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

final class VideoListToggleListener implements View.OnClickListener {
    final NewProductDetailsActivity activity;

    VideoListToggleListener(NewProductDetailsActivity details) {
        activity = details;
    }

    @Override
    public void onClick(View view) {
        if (activity.productDetails != null) {
            if (activity.recommendVideoContainer.getChildCount() == 2) {
                activity.toggleRecommendVideos(activity.productDetails.getVideoList(), true);
            } else {
                activity.toggleRecommendVideos(activity.productDetails.getVideoList(), false);
            }
        }
    }
}

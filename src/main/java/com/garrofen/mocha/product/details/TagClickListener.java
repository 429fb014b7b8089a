/*
 * On a click, passes the clicked view's Integer tag and the activity's picUrls to showImagePreview;
 * nothing happens while picUrls is null.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
    final NewProductDetailsActivity activity;

    TagClickListener(NewProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.picUrls != null) {
            activity.showImagePreview((Integer)view.getTag(), activity.picUrls);
        }
    }
}

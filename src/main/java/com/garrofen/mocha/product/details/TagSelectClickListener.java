/*
 * Behaves like TagClickListener: passes the view's Integer tag and the activity's picUrls to
 * showImagePreview, and skips the call while picUrls is null.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

final class TagSelectClickListener implements View.OnClickListener {
    final NewProductDetailsActivity activity;

    TagSelectClickListener(NewProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.picUrls != null) {
            activity.showImagePreview((Integer)view.getTag(), activity.picUrls);
        }
    }
}

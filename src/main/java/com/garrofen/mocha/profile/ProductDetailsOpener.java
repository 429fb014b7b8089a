/*
 * When the scan page is dismissed, opens the product details screen for the activity's productId,
 * which is the id recorded by the last product tap. The start call uses the application context.
 */
package com.garrofen.mocha.profile;

import com.garrofen.mocha.product.details.NewProductDetailsActivity;
import com.garrofen.mocha.view.wheel.ScanJumpPage;

/**
 *
 * product detail opener
 *
 */
final class ProductDetailsOpener implements ScanJumpPage.DismissListener {

    final ProfileProductActivity activity;

   ProductDetailsOpener(ProfileProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        //跳转到详情
        NewProductDetailsActivity.start(activity.getApplicationContext(),
                activity.productId);
    }
}

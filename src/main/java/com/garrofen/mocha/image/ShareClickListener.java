/*
 * Shares the current product on click. The owner's ShareManager is created on the first click and
 * kept in the owner, so later clicks reuse the same instance.
 */
package com.garrofen.mocha.image;

import android.view.View;

import com.garrofen.mocha.share.ShareManager;

final class ShareClickListener implements View.OnClickListener {
    final ProductActions owner;

    ShareClickListener(ProductActions pa) {
        owner = pa;
    }

    @Override
    public final void onClick(View v) {
        if (owner.shareHelper == null) {
            owner.shareHelper = new ShareManager(owner.activity);
        }
        owner.shareHelper.shareProduct(owner.productId);
    }
}

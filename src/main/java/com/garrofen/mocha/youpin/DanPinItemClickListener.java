/*
 * Opens a detail page for a row's linked product, choosing the page by the model's id.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrofen.mocha.danpin.DanPinDetails;
import com.garrofen.mocha.model.selected.danpin.DanPinMidModel;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class DanPinItemClickListener implements OnClickListener {
    final VideoListAdapter2 adapter;
    final DanPinMidModel danpin;

    DanPinItemClickListener(VideoListAdapter2 adapter, DanPinMidModel danpin) {
        this.adapter = adapter;
        this.danpin = danpin;
    }

    @Override
    public final void onClick(View v) {
        // An id of 0 opens NewProductDetailsActivity with getProductID; any other id, e.g. 42,
        // opens DanPinDetails with 42.
        if (danpin.getId() == 0) {
            NewProductDetailsActivity.start(adapter.context, danpin.getProductID());
        } else {
            DanPinDetails.start2(adapter.context, danpin.getId());
        }
    }

}

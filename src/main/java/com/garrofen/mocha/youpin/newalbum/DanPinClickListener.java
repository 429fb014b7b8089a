/*
 * Opens a detail screen for a clicked item, choosing the screen by whether the model has its own
 * id.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

import com.garrofen.mocha.danpin.DanPinDetails;
import com.garrofen.mocha.model.selected.danpin.DanPinMidModel;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class DanPinClickListener implements View.OnClickListener {
  final OldAlbumActivity activity;
  final DanPinMidModel model;

  DanPinClickListener(OldAlbumActivity activity, DanPinMidModel model) {
    this.activity = activity;
    this.model = model;
  }

  @Override
  public final void onClick(View v) {
    // An id of 0 falls back to the product screen keyed by productID; any other id, for example
    // 42, opens DanPinDetails for that id.
    if (model.getId() == 0) {
      NewProductDetailsActivity.start(activity.context, model.getProductID());
    } else {
      DanPinDetails.start2(activity.context, model.getId());
    }
  }
}

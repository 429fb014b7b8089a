/*
 * Handles the buy icon on a product card: it logs an analytics event with the stored context, then
 * passes the product id to the floor callback.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.model.forum.FloorPicDataModel;

final class BuyClickListener
        implements View.OnClickListener {
    final Context context;
    final PostFloorAdapter.FloorCallback callback;
    final FloorPicDataModel model;

    BuyClickListener(Context context, PostFloorAdapter.FloorCallback callback, FloorPicDataModel model) {
        this.context = context;
        this.callback = callback;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged on every tap, even when no callback is set.
        TCAgent.onEvent(this.context, "帖子详情页-妆品购买点击次数");
        // A null callback is allowed; the tap is then only counted.
        if (this.callback != null)
            this.callback.onFloorSelected(this.model.getProductID());
    }
}

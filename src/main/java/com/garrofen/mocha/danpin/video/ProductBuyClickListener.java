/*
 * Handles a tap on a product's buy button inside a floor. It records a TCAgent event and then
 * hands the product ID, parsed from dataInfo, to a ProductSelectListener.
 */
package com.garrofen.mocha.danpin.video;

import android.content.Context;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.forum.post.PostFloorAdapter;
import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;

/**
 * : 妆品购买的点击事件, 统计后交给回调处理
 *
 */
final class ProductBuyClickListener implements View.OnClickListener {
    final Context context;
    final PostFloorAdapter.FloorCallback listener;
    final FloorDataModel model;

    ProductBuyClickListener(Context context, PostFloorAdapter.FloorCallback listener, FloorDataModel model) {
        this.context = context;
        this.listener = listener;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged before the null check, so it counts even when no listener is set;
        // the parseInt below needs dataInfo to be a decimal integer.
        TCAgent.onEvent(context,"视频详情页-妆品购买点击次数");
        if (listener != null) {
            listener.onFloorSelected(Integer.parseInt(model.getDataInfo()));
        }
    }
}

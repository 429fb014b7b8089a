/*
 * Opens the matching screen when a photo-layout row is tapped, choosing the screen by source type
 * and logging a TCAgent click event first.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.found.jiaren.JiarenActivity;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.selfie.SelfieActivity;
import com.garrofen.mocha.shopping.ShoppingActivity;

final class VideoClickListener2 implements View.OnClickListener {
    final FollowAdapter adapter;
    final VideoListModel model;

    VideoClickListener2(FollowAdapter adapter, VideoListModel model) {

        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        // Only types 7, 8 and 10 reach this listener, because getItemViewType sends just those to
        // the photo layout. Types 7 and 8 pass the model's id, while 10 passes its isTerminated
        // flag instead.
        if (model.getSourceType() == 7) {// 爱自拍
            TCAgent.onEvent(adapter.context, "爱自拍展示位点击数");
            SelfieActivity.startByTargetId(adapter.context, model.getId());
        } else if (model.getSourceType() == 8) {// 真的购了
            TCAgent.onEvent(adapter.context, "真的购了展示位点击数");
            ShoppingActivity.launch(adapter.context, model.getId());
        } else if (model.getSourceType() == 10) {// 嘉人美妆百大赏
            TCAgent.onEvent(adapter.context, "嘉人美妆百大赏展示位点击数");
            JiarenActivity.start(adapter.context, model.isTerminated());
        }
    }
}

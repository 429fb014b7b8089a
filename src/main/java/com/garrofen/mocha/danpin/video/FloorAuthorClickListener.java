/*
 * Opens the profile page of one floor's author, using the floor model's author user ID and the
 * adapter's context; the floor model is fixed when the listener is built.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;
import com.garrofen.mocha.profile.NewProfileActivity;

/**
 * : 点击访问楼层作者的个人主页的监听
 *
 */
final class FloorAuthorClickListener implements View.OnClickListener {
    final FloorReplyAdapter adapter;
    final VideoFloorReplyModel floor;

    FloorAuthorClickListener(FloorReplyAdapter adapter, VideoFloorReplyModel floor) {
        this.adapter = adapter;
        this.floor = floor;
    }

    @Override
    public final void onClick(View view) {

        NewProfileActivity.start(adapter.context, floor.getAuthorUserID());
    }
}

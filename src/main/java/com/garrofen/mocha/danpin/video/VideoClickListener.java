/*
 * Plays a floor's video on tap. The model's video type decides between opening the page URL in
 * Browser and starting VideoPlayer with the view, thumbnail and page URLs as extras.
 */
package com.garrofen.mocha.danpin.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.forum.post.VideoPlayer;
import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;

/**
 * : 点击视频, 类型 99 在浏览器中打开视频页面, 否则用播放器播放
 *
 */
final class VideoClickListener implements View.OnClickListener {
    final FloorDataModel model;

    VideoClickListener(FloorDataModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (model.getVideoType() == 99) {
            Browser.openUrl(model.getVideoPageUrl(), context);
        } else {
            final Intent mIntent = new Intent(context, VideoPlayer.class);
            mIntent.putExtra("url", model.getVideoViewUrl());
            mIntent.putExtra("thumb_url", model.getVideoPicUrl());
            mIntent.putExtra("page_url", model.getVideoPageUrl());
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
            // Activity, such as an application context.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }
    }

    final Context context;
}

/*
 * Plays or opens the external video attached to a post, for covers built from a PostPicDataModel.
 * Type 99 opens the page URL in the browser. Any other type starts VideoPlayer with the view,
 * thumbnail and page URLs as extras.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.model.forum.PostPicDataModel;

final class VideoPostClickListener
        implements View.OnClickListener {
    final PostPicDataModel model;
    final Context context;

    VideoPostClickListener(PostPicDataModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Type 99 videos are only shown as a web page
        if (this.model.getVideoType() == 99) {
            Browser.openUrl(this.model.getVideoPageUrl(), this.context);
        } else {
            Intent intent = new Intent(this.context, com.garrofen.mocha.module.video.VideoPlayer.class);
            intent.putExtra("url", this.model.getVideoViewUrl());
            intent.putExtra("thumb_url", this.model.getVideoPicUrl());
            intent.putExtra("page_url", this.model.getVideoPageUrl());
            // FLAG_ACTIVITY_NEW_TASK (268435456) is set because the stored context need not be an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }
}

/*
 * Opens a forum post through ForumPostUtils.openPostDetails, taking the post ID from the floor data
 * model's dataInfo; dataInfo must parse as a decimal integer, or parseInt throws
 * NumberFormatException.
 */
package com.garrofen.mocha.danpin.video;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.forum.post.ForumPostUtils;
import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;

/**
 * : 根据帖子的ID打开帖子详情页
 *
 */
final class ForumPostClickListener implements View.OnClickListener {
    final FloorDataModel model;
    final Context context;

    ForumPostClickListener(FloorDataModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        ForumPostUtils.openPostDetails(Integer.parseInt(model.getDataInfo()), context);
    }
}

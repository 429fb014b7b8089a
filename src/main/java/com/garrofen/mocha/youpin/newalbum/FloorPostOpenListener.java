/*
 * Click listener for a post quoted in a floor: it keeps the floor post model and a Context, and on
 * each click passes the post id to AlbumViewFactory.openPostDetails.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataPostModel;

/**
 * 打开帖子视图
 */
final class FloorPostOpenListener implements View.OnClickListener {
	final SubjectFloorDataPostModel post;
	final Context context;
	FloorPostOpenListener(SubjectFloorDataPostModel post, Context context) {
		this.post = post;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		AlbumViewFactory.openPostDetails(post.getId(), context);				
	}
}

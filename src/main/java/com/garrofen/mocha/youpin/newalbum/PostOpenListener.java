/*
 * Click listener that holds an album post and a Context; each click reads the post id and opens
 * the details screen through AlbumViewFactory.openPostDetails.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.model.subject.data.SubjectDataPostModel;

/**
 * 打开帖子详情监听器
 */
final class PostOpenListener implements View.OnClickListener {
	final SubjectDataPostModel post;
	final Context context;
	PostOpenListener(SubjectDataPostModel post, Context context) {
		this.post = post;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		AlbumViewFactory.openPostDetails(post.getId(), context);				
	}
}

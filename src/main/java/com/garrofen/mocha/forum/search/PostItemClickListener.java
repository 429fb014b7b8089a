/*
 * Opens the post detail screen for a tapped row on the posts tab and passes the post's id as the
 * "postID" extra; taps on the users tab do nothing.
 */
package com.garrofen.mocha.forum.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.forum.PostListModel;

final class PostItemClickListener implements AdapterView.OnItemClickListener {

	final ForumSearchActivity activity;

	PostItemClickListener(ForumSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The size check drops the footer row, whose position equals posts.size().
		if (activity.postTab.isSelected() && activity.postAdapter != null
				&& position < activity.posts.size()) {
			PostListModel postListModel = activity.posts.get(position);
			if (postListModel != null) {
				Intent intent = new Intent();
				intent.setClass(activity, PostDetailsActivity.class);
				intent.putExtra("postID", postListModel.getId());
				activity.startActivity(intent);
			}
		}
	}
}

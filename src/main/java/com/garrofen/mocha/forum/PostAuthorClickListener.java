/*
 * Click handler for a post row's avatar that opens the profile screen of the post's author, using
 * the adapter's context and the author id read at click time.
 */
package com.garrofen.mocha.forum;

import android.view.View;

import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class PostAuthorClickListener implements View.OnClickListener {

	final PostListAdapter adapter;
	final PostListModel item;

	PostAuthorClickListener(PostListAdapter adapter, PostListModel item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.getAuthorUser() == null) {
			return;
		}
		NewProfileActivity.start(adapter.context, item.getAuthorUser().getId());
	}
}

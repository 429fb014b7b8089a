/*
 * Opens the author's profile from a row's avatar, using the adapter's context and the author id of
 * the post captured when the row was bound.
 */
package com.garrofen.mocha.forum.search;

import android.view.View;

import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class AuthorAvatarClickListener implements View.OnClickListener {

	final PostListAdapter adapter;
	final PostListModel model;
	AuthorAvatarClickListener(PostListAdapter adapter, PostListModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public final void onClick(View v) {
		if (model.getAuthorUser() == null) {
			return;
		}
		NewProfileActivity.start(adapter.context, model.getAuthorUser().getId());
	}
}

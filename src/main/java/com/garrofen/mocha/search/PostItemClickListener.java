/*
 * Opens the tapped post from the post results list by its id.
 */
package com.garrofen.mocha.search;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.forum.PostListModel;

final class PostItemClickListener implements AdapterView.OnItemClickListener {
	PostItemClickListener(SearchPostFragment postFragment) {
		this.fragment = postFragment;
	}

	final SearchPostFragment fragment;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions count header rows, so those are subtracted: with one header, position
		// 1 is post 0. Footer rows land past the end of the list and are ignored.
		position = position - fragment.mPostListView.getHeaderViewsCount();
		if ((position >= fragment.mPostList.size())
				|| (position < 0)) {
			return;
		}
		PostListModel postModel = fragment.mPostList.get(position);
		fragment.showPostDetails(postModel.getId());
	}
}

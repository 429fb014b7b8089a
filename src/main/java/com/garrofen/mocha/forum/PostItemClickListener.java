/*
 * Opens the detail screen for a tapped post after sending the click event through the fragment.
 */
package com.garrofen.mocha.forum;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.forum.PostListModel;

final class PostItemClickListener implements AdapterView.OnItemClickListener {

	final PostListFragment fragment;

	PostItemClickListener(PostListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Skip the list's header views.
		position = position - fragment.mListView.getHeaderViewsCount();
		// With one header, tapped position 3 becomes post index 2. A tap on a header gives a
		// negative index, a tap below the posts, such as on a footer, gives one at or above the
		// size, and both are ignored.
		if (position >= fragment.mPostList.size() || position < 0) {
			return;
		}
		PostListModel item = fragment.mPostList.get(position);
		fragment.sendPostClickEvent(position, item);
		fragment.showPostDetails(item.getId(), item.getFloorIndex());
	}
}

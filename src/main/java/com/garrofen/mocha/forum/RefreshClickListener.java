/*
 * Forwards a click on any view to the fragment's refreshList, so that view reloads the post list.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

	final PostListFragment fragment;

	RefreshClickListener(PostListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.refreshList();
	}
}

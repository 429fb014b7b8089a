/*
 * Item-click listener for the user search results list. Its handler takes no action, so tapping a
 * user row does nothing.
 */
package com.garrofen.mocha.search;

import android.view.View;
import android.widget.AdapterView;

final class UserItemClickListener implements AdapterView.OnItemClickListener {
	UserItemClickListener(SearchUserFragment fragment) {
		this.userFragment = fragment;
	}

	final SearchUserFragment userFragment;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}

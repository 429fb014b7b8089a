/*
 * Handles the back button and the two tabs. Choosing an unselected tab swaps the selection and
 * reruns a pending search on it. It then attaches that tab's adapter to the shared ListView with
 * whatever results the tab already holds, and sets the empty view to match.
 */
package com.garrofen.mocha.forum.search;

import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.settings.FollowManagerAdapter;
import com.garrofen.mocha.util.DialogUtils;

final class TabClickListener implements View.OnClickListener {

	final ForumSearchActivity activity;

	TabClickListener(ForumSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			activity.finish();
			break;
		case R.id.post:
			// Tapping the tab that is already selected neither reloads nor reattaches anything.
			if (activity.postTab.isSelected()) {
				return;
			}
			activity.postTab.setSelected(true);
			activity.userTab.setSelected(false);
			if (activity.searchPending) {
				// Cleared even when the keyword is blank, so only the first switch after a submit
				// can trigger a search.
				activity.searchPending = false;
				if (activity.keyword != null
						&& activity.keyword.trim().length() != 0) {
					if (activity.progressDialog == null) {
						activity.progressDialog = DialogUtils
								.createLoadingDialog(activity);
					}
					activity.progressDialog.show();
					// The new search starts at offset 0 and runs asynchronously, so the list
					// attached below shows older results until SearchTask replaces them.
					activity.new SearchTask(activity.context,
							activity.progressDialog).execute(activity.keyword, 0);
				}
			}
			if (activity.posts == null || activity.posts.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
			}
			if (activity.postAdapter == null) {
				// posts may still be null here; the adapter's getCount returns 0 for a null list.
				activity.postAdapter = new PostListAdapter(activity.posts,
						activity.context);
			} else {
				activity.postAdapter.posts = activity.posts;
			}
			activity.listView.setAdapter(activity.postAdapter);
			activity.postAdapter.notifyDataSetChanged();
			break;
		// Mirrors the posts branch for the users list and its adapter.
		case R.id.user:
			if (activity.userTab.isSelected()) {
				return;
			}
			activity.userTab.setSelected(true);
			activity.postTab.setSelected(false);
			if (activity.searchPending) {
				activity.searchPending = false;
				if (activity.keyword != null
						&& activity.keyword.trim().length() != 0) {
					if (activity.progressDialog == null) {
						activity.progressDialog = DialogUtils
								.createLoadingDialog(activity);
					}
					activity.progressDialog.show();
					activity.new SearchTask(activity.context,
							activity.progressDialog).execute(activity.keyword, 0);
				}
			}
			if (activity.users == null || activity.users.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
			}
			if (activity.userAdapter == null) {
				activity.userAdapter = new FollowManagerAdapter(
						activity.users, activity.context);
			} else {
				activity.userAdapter.followList = activity.users;
			}
			activity.listView.setAdapter(activity.userAdapter);
			activity.userAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}
}

/*
 * Connects the search bar to the activity. Dismissing hides the keyboard, and submitting stores
 * the trimmed keyword and starts a first-page SearchTask behind the loading dialog.
 */
package com.garrofen.mocha.forum.search;

import com.garrofen.mocha.lib.SearchBar;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;

final class SearchBarListener implements SearchBar.SearchListener {

	final ForumSearchActivity activity;

	SearchBarListener(ForumSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		CommonUtils2.hideKeyboard(activity);
	}

	@Override
	public final void onSearch(String value) {
		// value must be non-null, since trim() runs before any check. Pending is set even for a
		// blank query, which then returns without searching.
		activity.searchPending = true;
		activity.keyword = value.trim();
		if (activity.keyword == null || activity.keyword.trim().length() == 0) {
			return;
		}

		if (activity.progressDialog == null) {
			activity.progressDialog = DialogUtils
					.createLoadingDialog(activity);
		}
		activity.progressDialog.show();
		activity.new SearchTask(activity.context, activity.progressDialog)
				.execute(activity.keyword, 0);
	}
}

/*
 * Reloads the history tags from prefs and rebuilds the history tag view, showing the delete
 * control only when prefs return a list.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

import java.util.List;

final class TagsRefreshClickListener implements View.OnClickListener {

	final SelfieSearchActivity activity;
	
	TagsRefreshClickListener(SelfieSearchActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public final void onClick(View v) {
		this.activity.prefs.addSearchHistoryTag(null);
		List<String> list = this.activity.prefs.getSearchHistoryTags();
		// A null list hides the delete control, but an empty non-null list still shows it.
		if (list == null) {
			this.activity.deleteTagView.setVisibility(View.GONE);		
		} else {
			this.activity.deleteTagView.setVisibility(View.VISIBLE);		
		}
		this.activity.historyTagView.setTags(this.activity.buildHistoryTags(list));		
	}

}

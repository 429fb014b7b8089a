/*
 * On any touch of the watched view, shows the tag area and reloads the history tags from saved
 * preferences. The delete control appears only when a saved list exists. The method returns false,
 * so the touch still reaches the view's own handling, such as focusing the input.
 */
package com.garrofen.mocha.selfie;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

final class SearchTouchListener implements View.OnTouchListener {

	final SelfieSearchActivity activity;

	SearchTouchListener(SelfieSearchActivity selfieSearchActivity) {
		this.activity = selfieSearchActivity;
	}

	@SuppressLint("ClickableViewAccessibility") @Override
	public final boolean onTouch(View v, MotionEvent event) {	
		activity.tagLayout.setVisibility(View.VISIBLE);

		List<String> tags = activity.prefs.getSearchHistoryTags();
		// Only a null list hides the delete control; an empty list that is not null still shows
		// it.
		if (tags == null) {
			activity.deleteTagView.setVisibility(View.GONE);
		} else {
			activity.deleteTagView.setVisibility(View.VISIBLE);
		}

		// The tags are rebuilt on every touch and may be null when no history has been saved.
		activity.historyTagView.setTags(activity.buildHistoryTags(tags));
		return false;
	}

}

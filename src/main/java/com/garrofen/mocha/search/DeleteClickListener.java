/*
 * Clears the search box and switches from the results back to the tag panel.
 */
package com.garrofen.mocha.search;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	DeleteClickListener(SelectedSearchPage page) {
		this.page = page;
	}
	
	final SelectedSearchPage page;

	@Override
	public final void onClick(View view) {
		// Emptying the text also hides the delete button, through SearchTextWatcher.
		page.searchEdit.setText("");
		if ((page.resultLayout != null)
				&& (page.resultLayout.getVisibility() == View.VISIBLE)) {
			page.resultLayout.setVisibility(View.GONE);
		}

		// A page opened from a tag never built the tag panel, so it is built here without the
		// keyboard task. Otherwise the history tags are reloaded from prefs, so searches added
		// since then appear.
		if (page.tagLayout == null) {
			page.initTags(false);
		} else {
			page.tagLayout.setVisibility(View.VISIBLE);
			if (page.historyTagView == null)
				return;
			page.historyTagView.setTags(page.buildTags(
					page.searchHistoryManager.getOldTags(), true));
			if ((page.historyTagView.getTags() == null)
					|| (page.historyTagView.getTags().size() == 0)) {
				page.setTagsVisible(false);
			} else {
				page.setTagsVisible(true);
			}
		}
	}
}

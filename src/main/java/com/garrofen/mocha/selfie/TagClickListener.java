/*
 * Tapping a tag copies its text into the search input and immediately searches for that text,
 * passing true.
 */
package com.garrofen.mocha.selfie;

import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;
import com.garrofen.mocha.view.tag.TagView;

final class TagClickListener implements TagListView.OnTagClickListener {

	final SelfieSearchActivity activity;
	
	TagClickListener(SelfieSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTagClick(TagView view, TagInfo tag) {
		// The input is filled first so the box shows the term being searched.
		this.activity.searchInput.setText(tag.text);
		this.activity.search(tag.text, true);
	}

}

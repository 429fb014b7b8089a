/*
 * Handles taps in a TagListView by starting a search for the tapped tag's text, passing true as
 * the flag, from NewProductLibActivity's context.
 */
package com.garrofen.mocha.found;

import com.garrofen.mocha.search.SelectedSearchPage;
import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;
import com.garrofen.mocha.view.tag.TagView;

final class TagClickListener implements TagListView.OnTagClickListener {
	final NewProductLibActivity activity;

	TagClickListener(NewProductLibActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onTagClick(TagView view, TagInfo tag) {
		SelectedSearchPage.startSearch(tag.text, true, activity.context);
	}
}

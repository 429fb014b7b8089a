/*
 * On a tag tap, fills the search box with the tag text, saves it to search history and runs the
 * search on SelectedSearchPage.
 */
package com.garrofen.mocha.search;

import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;
import com.garrofen.mocha.view.tag.TagView;

final class SearchTagSelectListener implements TagListView.OnTagClickListener {

	final SelectedSearchPage page;
	
	SearchTagSelectListener(SelectedSearchPage page) {
		this.page = page;
	}
	
	@Override
	public final void onTagClick(TagView view, TagInfo info) {
		page.searchEdit.setText(info.text);
		page.searchHistoryManager.saveHistory(info.text);
		// doSearch receives the String form of the tag text.
		page.doSearch(info.text.toString());
	}
}

/*
 * Tag click handler that copies the tag text into the search box, saves it to search history and
 * starts a search on SelectedSearchPage.
 */
package com.garrofen.mocha.search;

import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;
import com.garrofen.mocha.view.tag.TagView;

final class SearchTagChooseListener implements TagListView.OnTagClickListener {

	final SelectedSearchPage page;
	
	SearchTagChooseListener(SelectedSearchPage page) {
		super();
		this.page = page;
	}

	@Override
	public final void onTagClick(TagView view, TagInfo info) {
		page.searchEdit.setText(info.text);
		page.searchHistoryManager.saveHistory(info.text);
		page.doSearch(info.text.toString());
	}

}

/*
 * Runs a search from the title search button. Blank or whitespace-only input shows a toast and
 * stops; any other input is saved to search history untrimmed and then searched.
 */
package com.garrofen.mocha.search;

import android.view.View;

import com.garrofen.mocha.util.ToastUtil;

final class SearchButtonClickListener implements View.OnClickListener {
	SearchButtonClickListener(SelectedSearchPage page) {
		this.page = page;
	}
	
	final SelectedSearchPage page;

	@Override
	public final void onClick(View view) {
		String key = page.searchEdit.getText().toString();
		if ((key == null) || (key.trim().length() == 0))
			ToastUtil.showShortToast(page.appContext, "请输入搜索关键词");
		else {
			page.searchHistoryManager.addOldTag(key);
			page.doSearch(key);
		}
	}
}

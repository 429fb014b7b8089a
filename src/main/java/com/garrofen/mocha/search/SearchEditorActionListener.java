/*
 * Handles the keyboard's search or enter action on the search box: non-blank text is saved to
 * history and searched, and blank text shows a short toast asking for a keyword.
 */
package com.garrofen.mocha.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garrofen.mocha.util.ToastUtil;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SelectedSearchPage page;
	
	SearchEditorActionListener(SelectedSearchPage page) {
		super();
		this.page = page;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consume = false;
		String text = page.searchEdit.getText().toString();
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_NULL) {
			// The search and the blank-input toast both consume the action; other action ids keep
			// the editor's default handling.
			consume = true;
			// Whitespace-only input counts as blank.
			if (null != text && text.trim().length() > 0) {
				page.searchHistoryManager.saveHistory(text);
				page.doSearch(text);
			} else {
				ToastUtil.showShortToast(page.appContext, "请输入搜索关键词");
			}
		}
		return consume;
	}

}

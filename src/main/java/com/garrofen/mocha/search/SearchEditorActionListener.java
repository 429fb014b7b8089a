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
		boolean consume = true;
		String text = page.searchEdit.getText().toString();
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_NULL) {
			// Whitespace-only input counts as blank.
			if (null != text && text.trim().length() > 0) {
				page.searchHistoryManager.saveHistory(text);
				page.doSearch(text);
				// False after a search lets the editor's default action handling run; other action
				// ids and blank input stay consumed.
				consume = false;
			} else {
				ToastUtil.showShortToast(page.appContext, "请输入搜索关键词");
			}
		}
		return consume;
	}

}

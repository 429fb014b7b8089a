/*
 * Handles an editor action on the search box. On the search key or IME_NULL it passes the current
 * text to the widget's listener and closes the search. Other actions are left unconsumed.
 */
package com.garrofen.mocha.module.community;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garrofen.mocha.utils.LogUtils2;

/**
 * 搜索框按下"回车"或者"搜索 "的时候，调用此处理
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchWidget searchWidget;

    SearchEditorActionListener(SearchWidget searchWidget) {
        this.searchWidget = searchWidget;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 提交搜索
        String searchContent = searchWidget.searchInput.getText().toString();
        LogUtils2.debug(this, "actionId = " + actionId);
        boolean consumed = false;
        // IME_NULL is accepted as well as the search action, so a plain enter press also submits.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_NULL) {
            if (searchWidget.listener != null) {
                searchWidget.listener.onSearch(searchContent);
            }
            // The search is closed even when no listener is set, and the event is reported as
            // consumed.
            searchWidget.closeSearch();
            consumed = true;
        }
        return consumed;
    }
}

/*
 * Handles the keyboard's search action on the @-user screen. It stores the typed keyword on the
 * activity and runs searchUsers with it, returning true to consume the action; any other action
 * returns false.
 */
package com.garrofen.mocha.forum.post;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final AddAtActivity activity;

    SearchEditorActionListener(AddAtActivity addAtActivity) {
        activity=addAtActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 键盘搜索处理
            activity.searchKeyword = activity.searchEditText.getText().toString();
            activity.searchUser(activity.searchKeyword);
            return true;
        }
        return false;
    }
}

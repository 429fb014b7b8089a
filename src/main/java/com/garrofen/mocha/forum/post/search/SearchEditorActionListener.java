/*
 * Starts a search when the keyboard's search action or Enter is used, with the same checks and
 * steps as the title-bar search icon.
 */
package com.garrofen.mocha.forum.post.search;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final ChooseSearchVideo activity;

    SearchEditorActionListener(ChooseSearchVideo chooseSearchVideo) {
        activity = chooseSearchVideo;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String key = activity.searchEdit.getText().toString();
        // IME_NULL is the id an Enter key press reports, so a hardware Enter searches too.
        if(actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
            if(key == null || key.trim().length() == 0)
            {
                ToastUtil.showShortToast(activity.appContext, "\u8BF7\u8F93\u5165\u641C\u7D22\u5173\u952E\u8BCD");
                // Returning true marks the action as handled, even when only the empty-keyword
                // toast is shown.
                return true;
            } else {
                activity.searchFrame.setVisibility(View.GONE);
                CommonUtils2.hideKeyboard(activity);
                activity.searchEdit.clearFocus();
                activity.keyword = key;
                activity.requestVideos(true);
                return true;
            }
        }
        // Other actions return false and keep their default handling.
        return false;
    }
}

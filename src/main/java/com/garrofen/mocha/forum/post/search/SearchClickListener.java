/*
 * Starts a search from the title bar's search icon, using the typed text as the keyword.
 */
package com.garrofen.mocha.forum.post.search;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class SearchClickListener implements View.OnClickListener {
    final ChooseSearchVideo activity;

    SearchClickListener(ChooseSearchVideo chooseSearchVideo) {
        activity = chooseSearchVideo;
    }

    @Override
    public final void onClick(View view) {
        String key = activity.searchEdit.getText().toString();
        // Text made only of spaces counts as empty and gets a short toast instead of a request.
        if(key == null || key.trim().length() == 0)
        {
            ToastUtil.showShortToast(activity.appContext, "\u8BF7\u8F93\u5165\u641C\u7D22\u5173\u952E\u8BCD");
            return;
        } else
        {
            activity.searchFrame.setVisibility(View.GONE);
            CommonUtils2.hideKeyboard(activity);
            activity.searchEdit.clearFocus();
            // The keyword is stored as typed, untrimmed, and requested with the progress dialog
            // shown.
            activity.keyword = key;
            activity.requestVideos(true);
            return;
        }
    }
}

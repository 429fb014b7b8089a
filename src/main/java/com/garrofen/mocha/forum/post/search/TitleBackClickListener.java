/*
 * Leaves the picker from the back icon after hiding the frame and keyboard and clearing focus; no
 * result is set, so the caller gets RESULT_CANCELED.
 */
package com.garrofen.mocha.forum.post.search;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class TitleBackClickListener implements View.OnClickListener {
    final ChooseSearchVideo activity;

    TitleBackClickListener(ChooseSearchVideo chooseSearchVideo) {
        activity = chooseSearchVideo;
    }

    @Override
    public final void onClick(View view) {
        activity.searchFrame.setVisibility(View.GONE);
        CommonUtils2.hideKeyboard(activity);
        activity.searchEdit.clearFocus();
        activity.finish();
    }
}

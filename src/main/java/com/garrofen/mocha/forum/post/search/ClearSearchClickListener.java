/*
 * Empties the search field when its delete button is tapped, which makes SearchTextWatcher hide
 * that button again.
 */
package com.garrofen.mocha.forum.post.search;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
    final ChooseSearchVideo activity;

    ClearSearchClickListener(ChooseSearchVideo chooseSearchVideo) {
        activity = chooseSearchVideo;
    }

    @Override
    public final void onClick(View view) {
        activity.searchEdit.setText("");
    }
}

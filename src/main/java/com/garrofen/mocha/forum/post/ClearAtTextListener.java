/*
 * Clears the search box and then leaves search mode, so exitSearch starts from an empty query.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

final class ClearAtTextListener implements View.OnClickListener {
    final AddAtActivity activity;

    ClearAtTextListener(AddAtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.searchEditText.setText("");
        this.activity.exitSearch();
    }
}

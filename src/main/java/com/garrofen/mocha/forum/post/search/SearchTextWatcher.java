/*
 * Shows the search field's delete button only while the field has text; only afterTextChanged does
 * work, and the other two callbacks stay empty.
 */
package com.garrofen.mocha.forum.post.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final ChooseSearchVideo activity;

    SearchTextWatcher(ChooseSearchVideo chooseSearchVideo) {
        activity = chooseSearchVideo;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if(editable.toString().length() == 0) {
            // INVISIBLE keeps the button's space in the layout, so the field does not shift as
            // text comes and goes; clearing with the delete button also lands here.
            activity.searchDeleteButton.setVisibility(View.INVISIBLE);
            return;
        } else {
            activity.searchDeleteButton.setVisibility(View.VISIBLE);
            return;
        }
    }
}

/*
 * Text watcher for the @-user search box that only toggles the cancel view. The view is visible
 * when the text is non-empty and gone when it is empty.
 */
package com.garrofen.mocha.forum.post;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AtSearchTextWatcher implements TextWatcher {

    final AddAtActivity activity;
    final View cancel;

    AtSearchTextWatcher(AddAtActivity addAtActivity, View view) {
        activity=addAtActivity;
        cancel=view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only afterTextChanged acts; the other two callbacks are empty. An empty box hides the
        // cancel view with GONE, so it takes no space.
        if (s.toString().length() > 0) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
    }

}

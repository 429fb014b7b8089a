/*
 * Submits the activity's comment from the text field's editor action.
 */
package com.garrofen.mocha.product.details;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
    final NewProductDetailsActivity activity;

    EditorActionListener(NewProductDetailsActivity context) {
        activity = context;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_NULL, which is what an enter key press reports, submits the comment and
        // consumes the event; other actions return false so default handling applies.
        if (actionId == EditorInfo.IME_NULL) {
            activity.submitComment();
            return true;
        }

        return false;
    }
}

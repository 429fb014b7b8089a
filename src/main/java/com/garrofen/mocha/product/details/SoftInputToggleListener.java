/*
 * Toggles the on-screen keyboard on a click: it is shown if hidden and hidden if shown.
 */
package com.garrofen.mocha.product.details;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SoftInputToggleListener implements View.OnClickListener {
    final NewProductDetailsActivity activity;

    SoftInputToggleListener(NewProductDetailsActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the input method manager reports itself active; otherwise the click is
        // ignored.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

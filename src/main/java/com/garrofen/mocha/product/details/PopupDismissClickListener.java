/*
 * Closes the comment popup on a click, hiding the keyboard through CommonUtils2 first and then
 * dismissing activity.commentPopup.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class PopupDismissClickListener implements View.OnClickListener {
    final NewProductDetailsActivity activity;

    PopupDismissClickListener(NewProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils2.hideKeyboard(activity);
        activity.commentPopup.dismiss();
    }
}

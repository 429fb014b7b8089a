/*
 * Confirm button of the share popup. It dismisses the popup, then asks the product listener to
 * share the list on screen: type 2 when the like button is selected, type 3 otherwise, both with
 * an empty category id. Nothing is shared if no listener is set.
 */
package com.garrofen.mocha.profile;

import android.view.View;

/**
 * dialog confirm listener
 *
 */
final class DialogConfirmListener implements View.OnClickListener {

    final ProfileProductActivity.SharePopupClickListener dialog;

    DialogConfirmListener(ProfileProductActivity.SharePopupClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.sharePopup.dismiss();
        if (dialog.activity.productListener != null) {
            // 分享喜欢的妆品
            if (dialog.activity.likeButton.isSelected()) {
                dialog.activity.productListener.onCategoryAction(2, "");
            } else {
                //分享想要的妆品
                dialog.activity.productListener.onCategoryAction(3, "");
            }
        }
    }
}

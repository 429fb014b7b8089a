/*
 * Handles a click inside a group's share popup: it closes the popup and then, if the group adapter
 * has a listener, sends action 4 with the category id of the group's first item.
 */
package com.garrofen.mocha.profile;

import android.view.View;

import com.garrofen.mocha.model.UserProduct;

final class SharePopupItemListener implements View.OnClickListener {
    final ShareMenuClickListener parent;

    SharePopupItemListener(final ShareMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final View view) {
        parent.sharePopup.dismiss();
        if (parent.adapter.listener != null) {
            UserProduct userProduct = (UserProduct) parent.items.get(0);
            String categoryId = userProduct.getCategoryID();
            parent.adapter.listener.onCategoryAction(4, categoryId);
        }
    }
}

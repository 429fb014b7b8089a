/*
 * Toggles a share popup next to a category group's anchor view. The popup is created once with the
 * adapter's context, and its item clicks go to SharePopupItemListener, which reads the sharePopup,
 * adapter and items fields held here.
 */
package com.garrofen.mocha.profile;

import android.view.View;

import com.garrofen.mocha.share.SharePopupWindow;

import java.util.List;

final class ShareMenuClickListener implements View.OnClickListener {
    SharePopupWindow sharePopup;
    final View anchor;
    final ProductGroupAdapter adapter;
    final List items;

    ShareMenuClickListener(final ProductGroupAdapter adapter,
            final List items, final View anchor) {
        this.adapter = adapter;
        this.items = items;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(final View v) {
        if (sharePopup == null) {
            sharePopup = new SharePopupWindow(adapter.context);
            sharePopup.setShareClickListener(new SharePopupItemListener(this));
        }

        if (sharePopup.isShowing()) {
            sharePopup.dismiss();
        } else {
            sharePopup.showNearView(anchor, v);
        }
    }
}

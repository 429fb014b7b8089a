/*
 * Dismisses the page's topic popup. It is set on the popup's content view, which exists only after
 * showTopicPopup has created popupWindow.
 */
package com.garrofen.mocha.selfie.rank;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {

    final SelfieRankPage page;

    PopupDismissListener(SelfieRankPage selfieRankPage) {
        page = selfieRankPage;
    }

    @Override
    public final void onClick(final View view) {
        page.popupWindow.dismiss();
    }
}

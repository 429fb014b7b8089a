/*
 * Click listener that calls refreshList on the base fragment for every click on its view, holding
 * no state.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

final class BaseRefreshClickListener implements OnClickListener {
    final YouPinBaseFragment fragment;

    BaseRefreshClickListener(YouPinBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshList();
    }
}

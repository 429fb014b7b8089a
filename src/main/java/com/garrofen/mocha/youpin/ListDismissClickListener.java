/*
 * Closes the fragment's mNormalTagView on any click, reading the field at click time so it
 * dismisses whichever view the fragment holds then.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

final class ListDismissClickListener implements OnClickListener {
    final YouPinListFragment fragment;

    ListDismissClickListener(YouPinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.mNormalTagView.dismiss();
    }
}

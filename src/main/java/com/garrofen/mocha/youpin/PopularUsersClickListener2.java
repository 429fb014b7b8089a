/*
 * Click listener that calls startPopularUsersPage on the recommend fragment every time its view is
 * clicked, with no state of its own.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

final class PopularUsersClickListener2 implements OnClickListener {
    final YPRecommendFragment fragment;

    PopularUsersClickListener2(YPRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startPopularUsersPage();
    }
}

/*
 * Click listener that forwards every click to the recommend fragment's openSkinTest, opening the
 * skin test page from that screen.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

final class RecommendSkinTestClickListener implements OnClickListener {
    final YPRecommendFragment fragment;

    RecommendSkinTestClickListener(YPRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.openSkinTest();
    }
}

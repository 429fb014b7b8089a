/*
 * Click listener that calls the recommend fragment's refreshList on each click; it leaves
 * mLoadMore untouched, so the load counts as a plain refresh.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

final class RecommendRefreshClickListener implements OnClickListener {
    final YPRecommendFragment fragment;

    RecommendRefreshClickListener(YPRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshList();
    }
}

/*
 * Returns the recommend list to its first row when the back-to-top button fires, and does nothing
 * while mListView is still null.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.view.BackTop;

/*
 * 返回顶部按钮功能
 */

final class RecommendBackTopListener implements BackTop.OnBackTopListener {
    final YPRecommendFragment fragment;

    RecommendBackTopListener(YPRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackTop() {
        if (fragment.mListView != null)
            fragment.mListView.setSelection(0);
    }
}

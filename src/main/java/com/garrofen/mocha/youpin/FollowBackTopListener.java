/*
 * Handles the back-to-top button by jumping the fragment's list to row 0; the null check skips the
 * jump while mListView is not yet set.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.view.BackTop;

/*
 * 返回顶部按钮功能
 */

final class FollowBackTopListener implements BackTop.OnBackTopListener {
    final YPFollowFragment fragment;

    FollowBackTopListener(YPFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackTop() {
        if (fragment.mListView != null)
            fragment.mListView.setSelection(0);
    }
}

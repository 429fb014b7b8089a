/*
 * Refreshes the follow fragment's list when the bound view is tapped.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

/**
 * 刷新点击事件
 */
final class RefreshClickListener implements View.OnClickListener {

    private final YPFollowFragment fragment;

    RefreshClickListener(YPFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshList();
    }
}

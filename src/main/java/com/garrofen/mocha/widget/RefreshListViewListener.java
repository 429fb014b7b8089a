/*
 * Extends OnRefreshListener with one extra no-argument callback, onBeforeChangeHeight.
 */
package com.garrofen.mocha.widget;

import com.garrofen.mocha.forum.view.OnRefreshListener;

/**
 * RefreshListView的回调：下拉刷新、加载更多，以及下拉头高度改变之前
 */
public interface RefreshListViewListener extends OnRefreshListener {

    void onBeforeChangeHeight();
}

/*
 * Callbacks for reloading the list and for loading further items.
 */
package com.garrofen.mocha.forum.view;

public interface OnRefreshListener {
    /**
     * 刷新
     */
    public void onRefresh();

    /**
     * 载入
     */
    public void onLoadMore();
}

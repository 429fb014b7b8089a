package com.garrofen.mocha.youpin;

/**
 * 刷新任务
 */
final class RefreshRunnable implements Runnable {

    private final SelectedFragment.YouPinHomeTask holder;

    RefreshRunnable(SelectedFragment.YouPinHomeTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.fragment.mLoadMore) {
            holder.fragment.mLoadMore = false;
            holder.fragment.mVideoListView.stopLoadMore();
        } else {
            holder.fragment.mVideoListView.stopRefresh();
        }
    }
}

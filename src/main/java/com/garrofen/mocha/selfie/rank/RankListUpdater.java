/*
 * Stops the rank list's loading indicator: after a load-more it clears mLoadMore and stops
 * load-more, otherwise it stops the refresh.
 */
package com.garrofen.mocha.selfie.rank;

final class RankListUpdater implements Runnable {

	final RankFragment.RankLoadTask listener;

	RankListUpdater(final RankFragment.RankLoadTask cfCallBack) {
		this.listener = cfCallBack;
	}

	@Override
	public final void run() {
		if (listener.fragment.mLoadMore) {
			listener.fragment.mLoadMore = false;
			listener.fragment.mListView.stopLoadMore();
		} else {
			listener.fragment.mListView.stopRefresh();
		}
	}
}

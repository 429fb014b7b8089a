/*
 * Forwards pull-to-refresh and load-more events from the list to the grade activity's refresh and
 * loadMore, keeping a reference to that activity for as long as the listener lives.
 */
package com.garrofen.mocha.selfie;

import com.garrofen.mocha.forum.view.OnRefreshListener;

/**
 * 用于下拉刷新和加载更多的监听器
 */
final class GradeActionListener implements OnRefreshListener {
	
	final SelfieGradeActivity activity; //父ACTIVITY引用对象

	/**
	 * 构造函数
	 */
	GradeActionListener(SelfieGradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
        activity.refresh();  //刷新
	}

	@Override
	public final void onLoadMore() {
		activity.loadMore(); //加载更多
	}

}

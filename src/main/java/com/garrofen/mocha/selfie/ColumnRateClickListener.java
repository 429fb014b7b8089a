/*
 * Reads the holder tagged on the clicked score button, then asks the adapter to rate the selfie at
 * the holder's list index. The holder is passed along so the callback can rewrite that row's
 * labels. The tag must have been set by getView.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

final class ColumnRateClickListener implements View.OnClickListener {

	final SelfieColumnAdapter adapter;

	/**
	 * 构造函数
	 */
	ColumnRateClickListener(SelfieColumnAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		SelfieColumnAdapter.ColumnViewHolder holder = (SelfieColumnAdapter.ColumnViewHolder)view.getTag();
		// 点击了打分按钮
		adapter.showRatePopup(holder.position, adapter.selfieList.get(holder.position).getSelfieID(), holder);
	}
}

/*
 * Back-to-top handler for SelfieGradeActivity. It re-attaches the activity's existing adapter to
 * its list view, and does nothing while either of them is still null.
 */
package com.garrofen.mocha.selfie;

import android.annotation.SuppressLint;

import com.garrofen.mocha.view.BackTop;

/**
 * BackTop-监听器。
 */
final class GradeBackTopListener implements BackTop.OnBackTopListener {
	/**
	 * 字段：外部类SelfieGradeActivity-实例引用。
	 */
	final SelfieGradeActivity activity;

	/**
	 * 构造函数：爱自拍评分活动页BackTop监听器。
	 * 
	 * @param activity 外部类SelfieGradeActivity-实例。
	 */
	GradeBackTopListener(SelfieGradeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 覆写接口：返回顶部。
	 */
	@SuppressLint("NewApi")
	@Override
	public final void onBackTop() {
		if (this.activity.listView != null) {
			if (this.activity.adapter != null) {
				// Setting the same adapter again makes the list rebuild from its first row, which
				// is how the list returns to the top.
				this.activity.listView.setAdapter(this.activity.adapter);
			}
		}
	}
}

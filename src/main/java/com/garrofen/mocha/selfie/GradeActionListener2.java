/*
 * Click handler for SelfieGradeActivity that reloads the page. Every click calls the activity's
 * refresh method, whichever view was clicked.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

/**
 * 按钮点击-监听器。
 */
final class GradeActionListener2 implements View.OnClickListener {
	/**
	 * 字段：外部类SelfieGradeActivity-实例引用。
	 */
	final SelfieGradeActivity activity;

	/**
	 * 构造函数：爱自拍评分活动页按钮点击监听器。
	 * 
	 * @param activity 外部类SelfieGradeActivity-实例。
	 */
	GradeActionListener2(SelfieGradeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 覆写接口：按钮点击-刷新数据。
	 */
	@Override
	public final void onClick(View v) {
		this.activity.refresh();
	}
}

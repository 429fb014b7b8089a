/*
 * Click handler for the close button of SelfieGradeActivity. Any click finishes the activity, and
 * the clicked view is not read.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

/**
 * 关闭按钮点击监听器。
 */
final class GradeCloseListener implements View.OnClickListener {
	/**
	 * 字段：外部类SelfieGradeActivity-实例引用。
	 */
	final SelfieGradeActivity activity;

	/**
	 * 构造函数：爱自拍评分活动页关闭按钮点击监听器。
	 * 
	 * @param activity 外部类SelfieGradeActivity-实例。
	 */
	GradeCloseListener(SelfieGradeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 覆写接口：按钮点击-关闭。
	 */
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}

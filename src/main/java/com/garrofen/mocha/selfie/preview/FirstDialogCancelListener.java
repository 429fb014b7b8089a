/*
 * Cancel button of dialog 10001, which SecondDialogChoiceListener opens for choice 0. It removes
 * that dialog, so the activity creates the dialog anew the next time it is shown.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;

/**
 * 第一个弹出框取消-监听器。
 */
final class FirstDialogCancelListener implements DialogInterface.OnClickListener {
	/**
	 * 字段：外部类SelfieImagePreviewActivity实例引用。
	 */
	final SelfieImagePreviewActivity activity;

	/**
	 * 构造函数：第一个弹出框取消-监听器。
	 * 
	 * @param activity 外部类SelfieImagePreviewActivity实例。
	 */
	FirstDialogCancelListener(SelfieImagePreviewActivity activity) {
		this.activity = activity;
	}

	/**
	 * 覆写：按钮点击-取消-移除弹出框。
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.removeDialog(10001);
	}
}

/*
 * Cancel button of dialog 10002, the dialog whose item choice ReportTypeListener handles. It
 * removes that dialog and opens nothing else.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;

/**
 * 第四个弹出框-取消-监听器。
 */
final class FourthDialogCancelListener implements DialogInterface.OnClickListener {
	/**
	 * 字段：外部类SelfieImagePreviewActivity实例引用。
	 */
	final SelfieImagePreviewActivity activity;

	/**
	 * 构造函数：第四个弹出框取消-监听器。
	 * 
	 * @param activity 外部类SelfieImagePreviewActivity实例。
	 */
	FourthDialogCancelListener(SelfieImagePreviewActivity activity) {
		this.activity = activity;
	}

	/**
	 * 覆写：按钮点击-取消-移除弹出框。
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.removeDialog(10002);
	}
}

/*
 * Cancel button of dialog 10005, the dialog reached from any choice other than the first in dialog
 * 10006. It removes the dialog and does nothing else.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;

/**
 * 第三个弹出框-取消-监听器。
 */
final class ThirdDialogCancelListener implements DialogInterface.OnClickListener {
	/**
	 * 字段：外部类SelfieImagePreviewActivity实例引用。
	 */
	final SelfieImagePreviewActivity activity;

	/**
	 * 构造函数：第三个弹出框取消-监听器。
	 * 
	 * @param activity 外部类SelfieImagePreviewActivity实例。
	 */
	ThirdDialogCancelListener(SelfieImagePreviewActivity activity) {
		this.activity = activity;
	}

	/**
	 * 覆写：按钮点击-取消-移除弹出框。
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.removeDialog(10005);
	}
}

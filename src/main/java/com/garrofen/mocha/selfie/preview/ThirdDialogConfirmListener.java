/*
 * Confirm button of dialog 10005.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;

/**
 * 匿名类-第三个弹出框-确认-监听器。
 */
final class ThirdDialogConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * 字段：外部类SelfieImagePreviewActivity实例引用。
	 */
	final SelfieImagePreviewActivity activity;

	/**
	 * 构造函数：第三个弹出框-确认-监听器。
	 * 
	 * @param activity 外部类SelfieImagePreviewActivity实例。
	 */
	ThirdDialogConfirmListener(SelfieImagePreviewActivity activity) {
		this.activity = activity;
	}

	/**
	 * 覆写：按钮点击-确认-移除弹出框。
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.removeDialog(
				10005);
		// This runs only after dialog 10005 has been removed, and it is the only other action
		// taken on confirm.
		activity.sendSeedRequest();
	}
}

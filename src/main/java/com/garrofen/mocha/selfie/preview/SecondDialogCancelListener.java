/*
 * Cancel button of dialog 10006; removing the dialog is its only action.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;

/**
 * 第二个弹出框-取消-监听器。
 */
final class SecondDialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * 字段：外部类SelfieImagePreviewActivity实例引用。
     */
    final SelfieImagePreviewActivity activity;

    /**
     * 构造函数：第二个弹出框取消-监听器。
     *
     * @param activity 外部类SelfieImagePreviewActivity实例。
     */
    SecondDialogCancelListener(SelfieImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * 覆写：按钮点击-取消。移除弹出框。
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // removeDialog drops the dialog, so the activity builds it again through its
        // dialog-creation callback the next time 10006 is shown.
        this.activity.removeDialog(10006);
    }
}

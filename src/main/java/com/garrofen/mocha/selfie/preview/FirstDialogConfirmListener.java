/*
 * Confirm button of dialog 10001. It removes the dialog, shows the activity's loading dialog and
 * starts a BlockTask with it.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;

/**
 * 第一个弹出框-确认-监听器。
 */
final class FirstDialogConfirmListener implements DialogInterface.OnClickListener {
    /**
     * 字段：外部类SelfieImagePreviewActivity实例引用。
     */
    final SelfieImagePreviewActivity activity;

    /**
     * 构造函数：第一个弹出框-确认监听器。
     *
     * @param activity 外部类SelfieImagePreviewActivity实例。
     */
    FirstDialogConfirmListener(SelfieImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * 覆写：按钮点击-确认-移除弹出框-显示进度条-执行任务。
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(10001);
        // The loading dialog is created on the first confirm and reused by later ones. The same
        // instance is handed to the task.
        if (this.activity.progressDialog == null) {
            this.activity.progressDialog = com.garrofen.mocha.util.DialogUtils.createLoadingDialog(this.activity);
        }
        this.activity.progressDialog.show();
        this.activity.new BlockTask(this.activity.context, activity.progressDialog).execute();
    }
}

/*
 * Cancel button of dialog 10003, the reason-input dialog. It removes the dialog and hides the soft
 * keyboard that the input field may have opened, without sending a report.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * 弹出框-按钮-监听器-取消。
 */
final class ReportInputCancelListener implements DialogInterface.OnClickListener {
    /**
     * 字段：外部类SelfieImagePreviewActivity，外部类实例引用。
     */
    final SelfieImagePreviewActivity activity;

    /**
     * 构造函数：弹出框-按钮-监听器-取消。
     *
     * @param activity 外部类SelfieImagePreviewActivity，外部类实例引用。
     */
    ReportInputCancelListener(SelfieImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * 覆写方法：按钮点击-关闭弹出框。
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(10003);
        CommonUtils2.hideKeyboard(this.activity);
    }
}

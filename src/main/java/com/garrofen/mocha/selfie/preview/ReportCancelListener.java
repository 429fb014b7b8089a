/*
 * Cancel button of dialog 10004, the plain confirmation that ReportTypeListener opens. It removes
 * the dialog, so no report is sent and the prepared args go unused.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;

/**
 * 弹出框-按钮-监听器-取消。
 */
final class ReportCancelListener implements DialogInterface.OnClickListener {
    /**
     * 字段：外部类SelfieImagePreviewActivity，外部类实例引用。
     */
    final SelfieImagePreviewActivity activity;

    /**
     * 构造函数：弹出框-按钮-监听器-取消。
     *
     * @param activity 外部类SelfieImagePreviewActivity，外部类实例引用。
     */
    ReportCancelListener(SelfieImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * 覆写方法：按钮点击-移除弹出框。
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(10004);
    }
}

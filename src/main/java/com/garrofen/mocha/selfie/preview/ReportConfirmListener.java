/*
 * Confirm button of dialog 10004. It removes the dialog and sends the report through the
 * activity's sendReport, using the values in args.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 弹出框-按钮-监听器。
 */
final class ReportConfirmListener implements DialogInterface.OnClickListener {
    /**
     * 字段：外部类SelfieImagePreviewActivity，外部类实例引用。
     */
    final SelfieImagePreviewActivity activity;

    /**
     * 字段：外部传递过来的参数列表。
     */
    final Bundle                   args;

    /**
     * 构造函数：弹出框-按钮-监听器。
     *
     * @param activity 外部类SelfieImagePreviewActivity，外部类实例引用。
     * @param args 外部传递过来的参数列表。
     */
    ReportConfirmListener(SelfieImagePreviewActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    /**
     * 覆写方法：按钮点击-触发上传举报数据。
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(10004);
        // Keys absent from args read as 0. The reason text passed is empty here, because only
        // dialog 10003 collects typed text. which is the value ReportTypeListener stored, for
        // example 7.
        final int reportType = this.args.getInt("report_type");
        final int reportId = this.args.getInt("report_id");
        final int which1 = this.args.getInt("which");
        this.activity.sendReport(reportId, reportType, "", which1);
    }
}

/*
 * Confirm button of dialog 10003. It sends a report with the typed reason only when floorEdit
 * holds non-blank text; otherwise it shows a toast asking for a reason.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

/**
 * 弹出框-按钮-监听器。
 */
final class ReportInputConfirmListener implements DialogInterface.OnClickListener {
    /**
     * 字段：外部类SelfieImagePreviewActivity，外部类实例引用。
     */
    final SelfieImagePreviewActivity activity;

    /**
     * 字段：外部类传递过来的参数列表。
     */
    final Bundle                   args;

    /**
     * 构造函数：弹出框-按钮-监听器。
     *
     * @param activity 外部类SelfieImagePreviewActivity，外部类实例引用。
     * @param args 外部类传递过来的参数列表。
     */
    ReportInputConfirmListener(SelfieImagePreviewActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    /**
     * 覆写方法：按钮点击-校验输入项-关闭弹出框-上传数据。
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // On the success path the keyboard is hidden before the dialog is removed. The report
        // carries the args values plus the typed text, for example which 8.
        if(CommonUtils2.isNotBlank(this.activity.floorEdit.getText().toString())){
            CommonUtils2.hideKeyboard(this.activity);
            this.activity.removeDialog(10003);
            final int reportType = this.args.getInt("report_type");
            final int reportId = this.args.getInt("report_id");
            final int which1 = this.args.getInt("which");
            this.activity.sendReport(reportId, reportType, this.activity.floorEdit.getText().toString(), which1);
        }else{
            // The dialog is not removed on this path.
            ToastUtil.showShortToast(activity.context, "请输入举报理由");
        }
        // Posted on both paths, so the keyboard is hidden again 300 ms later through the
        // activity's handler.
        this.activity.handler.postDelayed(new DelayedInputHideTask(this), 300L);
    }
}

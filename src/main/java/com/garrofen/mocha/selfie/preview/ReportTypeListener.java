/*
 * Item handler of dialog 10002. It records the chosen item in the shared args Bundle and opens the
 * next report dialog with those args.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 弹出框-按钮-监听器。
 */
final class ReportTypeListener implements DialogInterface.OnClickListener {
    /**
     * 字段：外部类SelfieImagePreviewActivity，外部类实例引用。
     */
    final SelfieImagePreviewActivity activity;

    /**
     * 字段：外部带过来的参数列表。
     */
    final Bundle                           args;

    /**
     * 构造函数：弹出框-按钮-监听器。
     *
     * @param activity 外部类SelfieImagePreviewActivity，外部类实例引用。
     * @param args 外部带过来的参数列表。
     */
    ReportTypeListener(SelfieImagePreviewActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    /**
     * 覆写方法：按钮点击-移除弹出框-显示相关窗体。
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(10002);
        // The stored value is which plus 2. Item 5 gives position 6, stores 7 and opens dialog
        // 10004. Item 6 gives position 7, stores 8 and opens dialog 10003, where a reason is
        // typed.
        final int position = which + 1;
        this.args.putInt("which", position + 1);
        /**
         * 进行相关弹出框的显示。
         */
        if (position == 7) {
            this.activity.showDialog(10003, this.args);
        } else {
            this.activity.showDialog(10004, this.args);
        }
    }
}

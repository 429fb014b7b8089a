/*
 * Choice handler of dialog 10006 that routes to the next dialog.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.DialogInterface;

/**
 * 第二个弹出框-确认-监听器。
 */
final class SecondDialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * 字段：外部类SelfieImagePreviewActivity实例引用。
     */
    final SelfieImagePreviewActivity activity;

    /**
     * 构造函数：第二个弹出框-确认-监听器。
     *
     * @param activity 外部类SelfieImagePreviewActivity实例。
     */
    SecondDialogChoiceListener(SelfieImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * 覆写：按钮点击-确认-移除弹出框-弹出新的弹出框1或者3。
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(10006);
        // which is 0 for the first choice, which opens dialog 10001. Every other value, including
        // the negative button constants, opens dialog 10005. Dialog 10006 is removed first, so
        // only one dialog shows.
        if (which == 0) {
            activity.showDialog(10001);
        } else {
            activity.showDialog(10005);
        }
    }
}

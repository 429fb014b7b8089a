/*
 * Dismiss handler for the popup window of the preview activity.
 */
package com.garrofen.mocha.selfie.preview;

import android.widget.PopupWindow;

/**
 * UI-弹出框-消失-监听器。
 */
final class PreviewDismissListener implements PopupWindow.OnDismissListener {
    /**
     * 字段：爱自拍图片预览视图Activity，外部类实例引用。
     */
    final SelfieImagePreviewActivity activity;

    /**
     * 构造函数：爱自拍图片预览-弹出框-消失-监听器。
     *
     * @param activity 爱自拍图片预览视图Activity，外部类实例。
     */
    PreviewDismissListener(SelfieImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * 覆写方法：触发-onDismiss。
     */
    @Override
    public final void onDismiss() {
        // Clears the activity's popShowing flag whenever the popup closes, whatever closed it, so
        // the flag matches the window again.
        this.activity.popShowing = false;
    }
}

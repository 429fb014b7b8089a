/*
 * Handles the title bar: left closes the screen. Right publishes when publish is set; in update
 * mode it checks for a photo and a finished upload before showing confirmation dialog 10005.
 */
package com.garrofen.mocha.selfie.upload;

import android.view.View;

import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

final class TitleBarListener implements
        TitleBar.TitleBarListener {
    final UploadSelfiePhoto activity;

    TitleBarListener(UploadSelfiePhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightBtnClick(View v) {
        if (activity.publish) {
            activity.startPublishTask();
        } else {
            // The same checks as startPublishTask, needed here because startUpdateTask makes none.
            if (activity.photoPath == null) {
                ToastUtil.showShortToast(activity.appContext, "请上传照片~");
            } else if (activity.selfieUrl == null) {
                ToastUtil.showShortToast(activity.appContext, "正在上传照片~");
            } else {
                activity.showDialog(10005);
            }
        }
    }
}

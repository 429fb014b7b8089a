/*
 * Confirm button of dialog 2015, where the report reason is typed. Non-blank text hides the
 * keyboard, removes the dialog and submits the report with the type, id and reason number from the
 * bundle plus the text. Blank text only shows a toast.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class ReportReasonConfirmListener implements
        DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;
    final Bundle bundle;

    ReportReasonConfirmListener(PostDetailsFloorActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String content = this.activity.directFloorInput.getText().toString();
        if (CommonUtils2.isNotBlank(content)) {
            // 隐藏输入法
            CommonUtils2.hideKeyboard(this.activity);
            // 移除对话框
            this.activity
                    .removeDialog(2015);
            // "which" holds the one-based reason that ReasonChoiceListener stored before it opened
            // this dialog.
            int type = this.bundle.getInt("report_type");
            int id = this.bundle.getInt("report_id");
            int reason = this.bundle.getInt("which");

            PostDetailsFloorActivity
                    .report(this.activity,
                            reason,
                            id,
                            this.activity.directFloorInput.getText().toString(),
                            type);
        } else {
            ToastUtil.showShortToast(this.activity.appContext, "请输入举报理由");
        }

        // This runs on both paths, so the keyboard is hidden again 300 ms later, including after
        // blank input.
        this.activity.handler.postDelayed(new ReportKeyboardRunnable(this), 300);
    }
}

/*
 * Submits a report with a typed reason from floorValueInput, using the type, id and reason type
 * stored in the shared Bundle.
 */
package com.garrofen.mocha.profile;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

/**
 * reason listener
 *
 */
final class ReportReasonDialogListener implements DialogInterface.OnClickListener {

    final NewProfileActivity activity;
    final Bundle args;

    ReportReasonDialogListener(NewProfileActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        // 判断当前是否为空
        if (CommonUtils2.isNotBlank(activity.floorValueInput.getText().toString())) {
            CommonUtils2.hideKeyboard(activity);
            // 删除dialog弹出框
            activity.removeDialog(2015);
            int type = args.getInt("report_type");
            int modelId = args.getInt("report_id");
            int reason_type = args.getInt("which");
            activity.reportUser(type, modelId, activity.floorValueInput.getText().toString(), reason_type);
        } else {
            ToastUtil.showShortToast(activity.context, "请输入举报理由");
        }

        // Runs in both branches: 300 ms later, DelayedDialogDismissTask hides the keyboard once
        // more through the activity's handler.
        activity.handler.postDelayed(new DelayedDialogDismissTask(this), 300);
    }
}

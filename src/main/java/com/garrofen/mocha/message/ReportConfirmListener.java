/*
 * Confirm handler for the report input dialog. With a reason entered, it hides the keyboard,
 * closes the dialog, starts the report task for the current conversation and schedules a second
 * keyboard hide. Otherwise it keeps the dialog open and asks for a reason.
 */
package com.garrofen.mocha.message;

import android.content.DialogInterface;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

import java.lang.reflect.Field;

final class ReportConfirmListener implements DialogInterface.OnClickListener {
    final PrivateChatActivity activity;
    /**
     * Report type, passed unchanged to the report task.
     */
    final int reportType;

    ReportConfirmListener(PrivateChatActivity activity, int reportType) {
        this.activity = activity;
        this.reportType = reportType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Setting the dialog's private mShowing flag decides whether dismiss() closes it (true) or leaves it open (false)
        if (CommonUtils2.isNotBlank(activity.floorValueInput.getText().toString())) {
            CommonUtils2.hideKeyboard(activity);
            try {
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, Boolean.valueOf(true));
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The task starts even when the reflective dismiss above failed.
            PrivateChatActivity.startReportTask(activity, PrivateChatActivity.convId, reportType);
            // Hides the keyboard again 300 ms later, after the dialog has gone.
            activity.handler.postDelayed(new HideKeyboardTask(this), 300L);
        } else {
            try {
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, Boolean.valueOf(false));
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The toast comes after the dismiss call, which leaves the dialog visible.
            ToastUtil.showShortToast(activity, R.string.please_enter_report_reason);
        }
    }
}

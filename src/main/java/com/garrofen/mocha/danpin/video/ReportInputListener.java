/*
 * Submits a report whose reason the user typed into floorEdit in dialog 2015, reading the type, id
 * and choice from the bundle that ReportTypeChoiceListener filled.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class ReportInputListener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;
    final Bundle bundle;

    ReportInputListener(DanPinVideoDetails details, Bundle bundle)
    {
        this.details = details;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The text is read twice, once for this check and again for submission. A blank reason
        // skips submission and only shows a short toast, and dialog 2015 is not removed in that
        // branch.
        if(CommonUtils2.isNotBlank(details.floorEdit.getText().toString()))
        {
            CommonUtils2.hideKeyboard(details);
            details.removeDialog(2015);
            int reportType = bundle.getInt("report_type");
            int reportId = bundle.getInt("report_id");
            int choice = bundle.getInt("which");
            details.submitReport(reportType, reportId, details.floorEdit.getText().toString(), choice);
        } else
        {
            ToastUtil.showShortToast(details.appContext, "\u8BF7\u8F93\u5165\u4E3E\u62A5\u7406\u7531");
        }
        // This is posted in both branches: 300 ms later, ReportInputRunnable hides the keyboard
        // again on the details handler.
        details.handler.postDelayed(new ReportInputRunnable(this), 300L);
    }
}

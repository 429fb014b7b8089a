/*
 * Send-code button handler for PhoneRegiterActivity. It hides the keyboard, checks the phone
 * field, shows the loading dialog and runs SendCodeTask with the phone number.
 */
package com.garrofen.mocha.register;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

final class PhoneRegisterCodeClickListener implements View.OnClickListener {

    final PhoneRegiterActivity activity;

    PhoneRegisterCodeClickListener(PhoneRegiterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The button stays disabled from a successful send until the countdown reaches zero, so
        // repeat clicks do nothing during that time.
        if (activity.sendCodeButton.isEnabled()) {
            CommonUtils2.hideKeyboard(activity);
            String phone = activity.phoneInput.getText().toString();
            if (phone != null && phone.trim().length() != 0) {
                if (activity.progressDialog == null) {
                    activity.progressDialog = DialogUtils.createLoadingDialog(activity);
                }
                // The dialog is shown here, before the task starts, and is created only on the
                // first use.
                activity.progressDialog.show();
                activity.new SendCodeTask(activity.appContext,activity.progressDialog).execute(phone);
            }else {
                ToastUtil.showShortToast(activity.appContext, "手机号不能为空喔~");
            }
        }
    }

}

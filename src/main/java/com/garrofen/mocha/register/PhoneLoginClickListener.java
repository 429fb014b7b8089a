/*
 * Login button handler for PhoneLoginActivity. It checks the phone and password fields and runs
 * LoginTask with them, in that order.
 */
package com.garrofen.mocha.register;

import android.view.View;

import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

final class PhoneLoginClickListener implements View.OnClickListener {

    final PhoneLoginActivity activity;

    PhoneLoginClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String phone = activity.phoneInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        // The phone number is checked first, so with both fields empty only the phone toast
        // appears; whitespace-only text counts as empty, but the untrimmed strings are sent.
        if (phone != null && phone.trim().length() !=0){
            if (password != null && password.trim().length() != 0){
                // The loading dialog is created on first use and then reused through the activity
                // field.
                if(activity.progressDialog == null){
                    activity.progressDialog = DialogUtils.createLoadingDialog(activity);
                }
                activity.new LoginTask(activity.appContext,activity.progressDialog).execute(phone,password);

            }else {
                ToastUtil.showShortToast(activity.appContext, "密码不能为空喔~");

            }
        }else {
            ToastUtil.showShortToast(activity.appContext, "手机号不能为空喔~");
        }
    }

}

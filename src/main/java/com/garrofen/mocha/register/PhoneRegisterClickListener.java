/*
 * Register button handler for PhoneRegiterActivity. It hides the keyboard, checks the phone and
 * code fields, shows the loading dialog and runs RegisterTask with the phone number and code.
 */
package com.garrofen.mocha.register;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

final class PhoneRegisterClickListener implements View.OnClickListener {

    final PhoneRegiterActivity activity;

    PhoneRegisterClickListener(PhoneRegiterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CommonUtils2.hideKeyboard(activity);
        String phone = activity.phoneInput.getText().toString();
        String code = activity.codeInput.getText().toString();
        // The phone number is checked first, so with both fields empty only the phone toast
        // appears; whitespace-only text counts as empty, but the untrimmed strings go to the task.
        if (phone != null && phone.trim().length() != 0){
            if (code != null && code.trim().length() != 0){

                if (activity.progressDialog == null) {
                    activity.progressDialog = DialogUtils.createLoadingDialog(activity);
                }
                // The shared dialog is created once, then shown on every valid click.
                activity.progressDialog.show();

                activity.new RegisterTask(activity.appContext,activity.progressDialog).execute(phone,code);



            }else {
                ToastUtil.showShortToast(activity.appContext, "请填写验证码~");
            }

        }else {
            ToastUtil.showShortToast(activity.appContext, "手机号不能为空喔~");
        }

    }

}

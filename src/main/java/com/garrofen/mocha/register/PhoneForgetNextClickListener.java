/*
 * Next button handler for PhoneForgetActivity. It checks the phone and code fields and runs
 * VerifyCodeTask with them, in that order.
 */
package com.garrofen.mocha.register;

import android.view.View;

import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

final class PhoneForgetNextClickListener implements View.OnClickListener {

    final PhoneForgetActivity activity;

    PhoneForgetNextClickListener(PhoneForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String phone = activity.phoneInput.getText().toString();
        String code = activity.codeInput.getText().toString();
        // The phone number is checked first, so with both fields empty only the phone toast
        // appears; whitespace-only text counts as empty, but the untrimmed strings are sent.
        if (phone != null && phone.trim().length() != 0) {
            if (code != null && code.trim().length() != 0){
                // The shared loading dialog is created on first use and kept on the activity.
                if (activity.progressDialog == null){
                    activity.progressDialog = DialogUtils.createLoadingDialog(activity);
                }

                activity.new VerifyCodeTask(activity.appContext,activity.progressDialog).execute(phone,code);

            }else {
                ToastUtil.showShortToast(activity.appContext, "请填写验证码~");

            }
        }else {
            ToastUtil.showShortToast(activity.appContext, "手机号不能为空喔~");
        }
    }

}

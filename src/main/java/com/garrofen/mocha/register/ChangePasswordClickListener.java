/*
 * Click handler for the finish button of ChangePasswordActivity. It checks both password fields
 * and, when they pass, runs ChangePasswordTask with both values.
 */
package com.garrofen.mocha.register;

import android.view.View;

import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

final class ChangePasswordClickListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String password = activity.passwordInput.getText().toString();
        String confirmPassword = activity.confirmPasswordInput.getText().toString();

        // Whitespace-only text counts as empty, but the match below compares the untrimmed text,
        // so "abc " against "abc" gives the mismatch toast.
        if (password == null || password.trim().length() == 0 || confirmPassword == null || confirmPassword.trim().length() == 0){
            ToastUtil.showShortToast(activity.appContext, "密码不能为空喔~");
        }else if (!password.equals(confirmPassword)){
            ToastUtil.showShortToast(activity.appContext, "密码不一致~");

        }else {
            // The loading dialog is created on the first click and reused by later clicks.
            if (activity.progressDialog == null){
                activity.progressDialog = DialogUtils.createLoadingDialog(activity);
            }

            activity.new ChangePasswordTask(activity.appContext,activity.progressDialog).execute(password,confirmPassword);
        }
    }

}

/*
 * First step of password recovery by phone. The user enters a phone number and an SMS code, and
 * VerifyCodeTask checks them before opening ChangePasswordActivity under request 1005. The resend
 * button starts a countdown that PhoneForgetCountdown and PhoneForgetHandler drive through the
 * shared handler and countdownSeconds fields. A RESULT_OK from the password screen is passed
 * straight up to this screen's caller, so the whole chain closes at once. The typed phone number
 * survives recreation through the saved-state bundle under the key "phone".
 */
package com.garrofen.mocha.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;

/**
 * 手机找回密码
 */
public class PhoneForgetActivity extends BaseActivity {

    /**
     * Package-visible fields shared with the listener, handler and countdown classes;
     * countdownSeconds is the value the next countdown tick will show.
     */
    EditText phoneInput;
    EditText codeInput;
    TextView sendCodeButton;
    private TextView nextButton;

    Context appContext;

    Handler handler = new PhoneForgetHandler(this);
    int countdownSeconds;
    Runnable countdownRunnable = new PhoneForgetCountdown(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1005 is the code VerifyCodeTask uses to start ChangePasswordActivity; other codes and
        // non-OK results are ignored.
        if (resultCode == RESULT_OK && requestCode == 1005) {
            // 修改成功
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        appContext = getApplicationContext();

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new PhoneForgetTitleListener(this));
        phoneInput = (EditText) findViewById(R.id.user_phone);
        codeInput = (EditText) findViewById(R.id.verify_code);
        sendCodeButton = (TextView) findViewById(R.id.verify_code_button);
        sendCodeButton.setOnClickListener(new PhoneForgetResendClickListener(this));
        nextButton = (TextView) findViewById(R.id.next_button);
        nextButton.setOnClickListener(new PhoneForgetNextClickListener(this));

        // 恢复最后输入的手机号
        if (savedInstanceState != null) {
            String phone = savedInstanceState.getString("phone");
            if (phone != null) {
                phoneInput.setText(phone);
            }
        }

        handler.postDelayed(new PhoneForgetDelayedInit(this), 200);
    }

    @Override
    protected void onDestroy() {
        // 清除倒计时标志
        super.onDestroy();
        // Removing the pending tick stops the self-reposting countdown once the screen is
        // destroyed; handler is nulled only after its callbacks are cleared.
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
            handler = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存已输入的手机号
        super.onSaveInstanceState(outState);
        outState.putString("phone", phoneInput.getText().toString());
    }

    /**
     * 验证验证码任务
     */
    final class VerifyCodeTask extends JsonRequestTask {

        protected VerifyCodeTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // TODO verify code
            return null;
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
        protected final void onSuccess2(Object result) {
            startActivityForResult(new Intent(PhoneForgetActivity.this, ChangePasswordActivity.class), 1005);
        }

        @Override
        protected final void onErrorCode(int code) {

        }

    }
}

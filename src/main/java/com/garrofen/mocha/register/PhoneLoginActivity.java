/*
 * Phone and password login screen that also opens the register and forgot-password screens. The
 * login button runs LoginTask through PhoneLoginClickListener. The two links open
 * PhoneForgetActivity under request 1004 and PhoneRegiterActivity under request 1003. Whichever
 * path succeeds, this screen finishes with RESULT_OK, so its own caller sees the same result for
 * login, registration or password reset.
 */
package com.garrofen.mocha.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;

/**
 * 手机号登陆界面
 */
public class PhoneLoginActivity extends BaseActivity {

    /**
     * Read by PhoneLoginClickListener when the login button is pressed.
     */
    EditText phoneInput;
    EditText passwordInput;

    Context appContext;

    private Handler handler = new Handler();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both child flows count as a finished login: 1003 is registration and 1004 is password
        // recovery. A cancelled child leaves this screen open.
        if (resultCode == RESULT_OK && (requestCode == 1004 || requestCode == 1003)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);

        appContext = getApplicationContext();

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new PhoneLoginTitleListener(this));

        phoneInput = (EditText) findViewById(R.id.user_phone);
        passwordInput = (EditText) findViewById(R.id.user_password);
        findViewById(R.id.login_button).setOnClickListener(new PhoneLoginClickListener(this));
        findViewById(R.id.forget_password).setOnClickListener(new PhoneLoginForgetClickListener(this));
        findViewById(R.id.register).setOnClickListener(new PhoneLoginRegisterClickListener(this));
        // Toggles the soft keyboard 200 ms after the views are set up.
        handler.postDelayed(new PhoneLoginDelayedInit(this), 200);
    }

    final class LoginTask extends JsonRequestTask {

        protected LoginTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            //TODO 登陆接口
            return null;
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
        protected final void onSuccess2(Object result) {
            // The context comes from the constructor, and the click listener passes the
            // application context.
            ToastUtil.showShortToast(context, "登录成功");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        protected final void onErrorCode(int code) {

        }

    }
}

/*
 * Screen where the user enters and confirms a new password. onCreate wires the title bar and the
 * finish button to package listeners that read passwordInput and confirmPasswordInput directly,
 * then toggles the keyboard 200 ms later. When the input passes the checks, the click listener
 * runs ChangePasswordTask. On success the task shows a toast and ends the screen with RESULT_OK,
 * which PhoneForgetActivity watches for under request code 1005.
 */
package com.garrofen.mocha.register;

import android.app.Dialog;
import android.content.Context;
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
 * 设置新密码
 */
public class ChangePasswordActivity extends BaseActivity {

    /**
     * Package-visible so ChangePasswordClickListener can read both fields.
     */
    EditText passwordInput;
    EditText confirmPasswordInput;

    Context appContext;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // Application context that the click listener passes to its toasts and to
        // ChangePasswordTask.
        appContext = getApplicationContext();

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new ChangePasswordTitleListener(this));
        passwordInput = (EditText) findViewById(R.id.password);
        confirmPasswordInput = (EditText) findViewById(R.id.sure_password);
        findViewById(R.id.finish_button).setOnClickListener(new ChangePasswordClickListener(this));

        handler.postDelayed(new ChangePasswordDelayedInit(this), 200);
    }

    /**
     * Inner class so onSuccess2 can call this activity's setResult and finish.
     */
    final class ChangePasswordTask extends JsonRequestTask {

        protected ChangePasswordTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            //TODO 接口？
            return null;
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
        protected final void onSuccess2(Object result) {
            ToastUtil.showShortToast(context, "修改成功");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        protected final void onErrorCode(int code) {

        }

    }
}

/*
 * Registers an account from a phone number and an SMS code. PhoneRegisterCodeClickListener runs
 * SendCodeTask, and its reply sets the countdown length. PhoneRegisterCountdown and
 * PhoneRegisterHandler then count the resend button down through the shared handler and
 * countdownSeconds fields. PhoneRegisterClickListener runs RegisterTask, which stores the returned
 * user in prefs, logs in to chat and loads the user info before finishing with RESULT_OK. The
 * phone number and the remaining countdown are both kept across recreation, and touching blank
 * screen space hides the soft keyboard.
 */
package com.garrofen.mocha.register;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.message.ChatManager;
import com.garrofen.mocha.message.chat.UserInfoLoader;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.login.CodeInfoModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;

/**
 * 手机注册界面
 */
public class PhoneRegiterActivity extends BaseActivity {
    /**
     * Fetched in onCreate and used only by onTouchEvent.
     */
    private InputMethodManager inputMethodManager;

    EditText phoneInput;
    EditText codeInput;
    TextView sendCodeButton;
    private TextView registerButton;

    Context appContext;

    Handler handler = new PhoneRegisterHandler(this);
    /**
     * Seconds the next tick will show; also saved under "time" so a recreated screen can resume
     * the countdown.
     */
    int countdownSeconds;
    Runnable countdownRunnable = new PhoneRegisterCountdown(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_legacy);


        appContext = getApplicationContext();
        // prefs must be set before any task runs, because RegisterTask reads the device token from
        // it and saves the user into it.
        prefs = AppPrefs.getInstance(appContext);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new PhoneRegisterTitleListener(this));
        phoneInput = (EditText) findViewById(R.id.user_phone);
        codeInput = (EditText) findViewById(R.id.verify_code);
        sendCodeButton = (TextView) findViewById(R.id.verify_code_button);
        sendCodeButton.setOnClickListener(new PhoneRegisterCodeClickListener(this));
        registerButton = (TextView) findViewById(R.id.register_button);
        registerButton.setOnClickListener(new PhoneRegisterClickListener(this));
        // This link opens PhoneLoginActivity under request code 1004.
        findViewById(R.id.change_phone).setOnClickListener(new RegisterClickListener(this));

        // 恢复最后输入的手机号
        if (savedInstanceState != null) {
            String phone = savedInstanceState.getString("phone");
            countdownSeconds = savedInstanceState.getInt("time");
            if (phone != null) {
                phoneInput.setText(phone);
            }
            // A saved value of zero or less means no countdown is resumed; a positive value disables the
            // resend button and restarts ticking from that second, so a saved 42 shows 42 first.
            if (countdownSeconds > 0) {
                // 恢复倒计时
                sendCodeButton.setEnabled(false);
                handler.post(countdownRunnable);
            }
        }

        handler.postDelayed(new PhoneRegisterDelayedInit(this), 200);
    }

    @Override
    protected void onDestroy() {
        // 清除倒计时标志
        super.onDestroy();
        // Removing the pending tick stops the countdown from reposting itself after destroy;
        // handler is nulled only after its callbacks are cleared.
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
        // Saved with the phone number so onCreate can resume the countdown.
        outState.putInt("time",countdownSeconds);
    }

    final class SendCodeTask extends JsonRequestTask {

        protected SendCodeTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // 发送验证码
            return MochaApi.requestPhoneCode((String) params[0],"");
        }

        @Override
        protected final Type getResultType() {
            return CodeInfoModel.class;
        }

        @Override
        protected final void onSuccess2(Object result) {
            // The cast matches getResultType; a null result leaves the button enabled and starts
            // no countdown.
            CodeInfoModel codeInfo = (CodeInfoModel) result;
            if (codeInfo != null){
                sendCodeButton.setEnabled(false);
                // The countdown starts from the seconds given in the reply, not from the fixed 60
                // that PhoneForgetResendClickListener uses.
                countdownSeconds = codeInfo.getSeconds();
                handler.post(countdownRunnable);
            }
        }

        @Override
        protected final void onErrorCode(int code) {

        }

    }

    final class RegisterTask extends JsonRequestTask {

        protected RegisterTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // 注册
            String mobile = (String)params[0];
            String code = (String)params[1];
            return MochaApi.addPhone(mobile,code,prefs.getDeviceToken());
        }

        @Override
        protected final Type getResultType() {
            return UserModel.class;
        }

        @Override
        protected final void onSuccess2(Object result) {
            UserModel user = (UserModel) result;
            if (user != null) {
                ToastUtil.showShortToast(context, "登陆成功");
                // 保存用户信息
                prefs.saveUser(user);
                prefs.setAccountId(user.getAccountId());
                // Chat login and the user-info fetch run only when prefs reports an account, and
                // both take the uid from prefs.
                if (prefs.hasAccount()) {
                    ChatManager.getInstance(context).login(String.valueOf(prefs.getUid()), (AVIMClientCallback) null);
                    UserInfoLoader.fetchUserInfo(context, prefs.getUid(), null);
                }
                // When this screen was started from PhoneLoginActivity under request 1003, this
                // RESULT_OK makes that screen finish too.
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        protected final void onErrorCode(int code) {

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Handles a screen where the user enters a phone number, requests a verification code and submits
 * both to add that phone to the account. GetCodeTask asks the server for a code and starts a
 * countdown on the code button. mTimerRunnable and mHandler run that countdown together through
 * the shared mWaitTime, which is also saved and restored across recreation. LoginTask sends phone,
 * code and device token; on a non-null user it stores the user, starts the IM, push and live
 * logins, and returns RESULT_OK. Both tasks share one loading dialog.
 */
package com.garrofen.mocha.module.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.login.CodeInfoModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.live.tcloud.presenters.LiveLoginPresenter;
import com.garrofen.mocha.module.message.cache.SyncUserInfoTask;
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.location.LocationFetcher;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.TitleBar;

import java.lang.reflect.Type;

public class PhoneRegiterActivity extends BaseActivity {

    private EditText mUserPhone;
    private EditText mVerifyCode;
    private TextView mVerifyCodeButton;
    private TextView mRegistButton;
    private Context mContext;
    private InputMethodManager mInputMethodManager;

    //倒计时时间
    private int mWaitTime;
    /**
     * Post opened by the change-phone link.
     */
    public static final int DEFAULT_POST_ID = 79590;//手机号修改说明帖子id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mContext = getApplicationContext();
        mAuthManager = PreferenceStore.getInstance(mContext);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initTitle();
        initUI();

        // After recreation, a nonzero saved countdown restarts from the saved value with the
        // button disabled. A finished countdown leaves mWaitTime at -1, so it also restarts, but
        // its first tick hits the <= 0 branch and re-enables the button at once.
        if (savedInstanceState != null) {
            String phone = savedInstanceState.getString("phone");
            mWaitTime = savedInstanceState.getInt("time");
            if (phone != null) {
                mUserPhone.setText(phone);
            }
            if (mWaitTime != 0) {
                mVerifyCodeButton.setEnabled(false);
                mHandler.post(mTimerRunnable);
            }
        }

        // The 200 ms delay lets the layout settle before the keyboard is toggled for the phone
        // field.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtil.toggleKeyboard(getApplicationContext());
            }
        }, 200);
    }

    private void initTitle() {
        TitleBar titleBar = (TitleBar) findViewById(com.alibaba.mobileim.R.id.title_bar);
        titleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                // The left title button simply closes the screen without setting a result; the
                // right one does nothing.
                finish();
            }

            @Override
            public void onRightBtnClick(View view) {
            }
        });
    }

    private void initUI() {
        mUserPhone = (EditText) findViewById(R.id.user_phone);
        mVerifyCode = (EditText) findViewById(R.id.verify_code);
        mVerifyCodeButton = (TextView) findViewById(R.id.verify_code_button);
        mVerifyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The button stays disabled for the whole countdown, so this check keeps a new
                // code from being requested before it ends.
                if (mVerifyCodeButton.isEnabled()) {
                    ViewUtil.hideKeyboard(PhoneRegiterActivity.this);
                    getCode();
                }
            }
        });

        mRegistButton = (TextView) findViewById(R.id.register_button);
        mRegistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ViewUtil.hideKeyboard(PhoneRegiterActivity.this);
                login();
            }
        });

        findViewById(R.id.change_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PostDetailsActivity.start(mContext,DEFAULT_POST_ID);
            }
        });
    }

    private void getCode() {
        String phoneNumber = mUserPhone.getText().toString();
        // A blank or whitespace-only number is rejected here, but a valid number is sent
        // untrimmed.
        if (phoneNumber == null || phoneNumber.trim().length() == 0) {
            ToastUtils.showToast(mContext, "手机号不能为空喔~");
            return;
        }
        getPhoneCode(phoneNumber);

    }

    /**
     * Requests a code for the number passed as params[0]; the response is parsed as a
     * CodeInfoModel, as getDataType specifies.
     */
    class GetCodeTask extends BaseRequestTask {

        protected GetCodeTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object[] params) {
            return WebServiceHelper.requestPhoneCode((String) params[0]);
        }

        @Override
        protected void onSuccess2(Object data) {
            CodeInfoModel codeInfoModel = (CodeInfoModel) data;
            // A null model leaves the button enabled and no countdown starts. Otherwise the
            // server's seconds value becomes the countdown length.
            if (codeInfoModel != null) {
                mVerifyCodeButton.setEnabled(false);
                mWaitTime = codeInfoModel.seconds;
                mHandler.post(mTimerRunnable);

            }
        }

        @Override
        protected void onFailure(int resultCode) {

        }

        @Override
        protected Type getDataType() {
            return CodeInfoModel.class;
        }
    }

    class LoginTask extends BaseRequestTask {

        protected LoginTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object[] params) {
            // Parameter order matches finishLogin: phone first, then code.
            String phone = (String) params[0];
            String code = (String) params[1];
            String deviceToken = mAuthManager.getDeviceToken();
            return WebServiceHelper.addPhone(phone, code, deviceToken);
        }

        @Override
        protected void onSuccess2(Object data) {
            UserModel userModel = (UserModel) data;
            // The broadcast and the location request run before the null check, so they happen
            // even when no user comes back.
            showErrorMessage();//通知登录状态已更改
            LocationFetcher.requestLocationOnce(getApplicationContext());
            if (userModel != null) {
                ToastUtils.showToast(context, "登陆成功");
                mAuthManager.saveUser(userModel);
                if (mAuthManager.isLoggedIn()) {
                    // IM login and user sync only start once saving the user has left the store
                    // logged in.
                    IMLoginChatHelper.getInstance().login2(String.valueOf(mAuthManager.getUid()), (IWxCallback) null);
                    SyncUserInfoTask.syncUser(context, mAuthManager.getUid(), null);
                }
                // Syncing device info is a network call, so it runs on its own thread instead of
                // the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WebServiceHelper.syncDeviceInfo(getApplicationContext());
                    }
                }).start();
                MiPushClient.setUserAccount(context, "" + PreferenceStore.getInstance(
                        context).getUid(), null);

                LiveLoginPresenter.loginLive(PhoneRegiterActivity.this);
                // RESULT_OK reaches the caller only on this path; a null user leaves the screen
                // open.
                PhoneRegiterActivity.this.setResult(RESULT_OK);
                PhoneRegiterActivity.this.finish();
            }
        }

        /**
         * 发送广播通知登录状态改变
         */
        private void showErrorMessage() {
            Intent intent = new Intent();
            // Receivers must register for this exact action string to learn that the login state
            // changed.
            intent.setAction("action_login_result");
            context.sendBroadcast(intent);
        }

        @Override
        protected void onFailure(int resultCode) {

        }

        @Override
        protected Type getDataType() {
            return UserModel.class;
        }
    }

    /**
     * Created on the UI thread, so messages from the timer update the button there. With seconds =
     * 60 the button shows 60 down to 1; the message with 0 restores "重新获取", re-enables the button
     * and removes the reposted timer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mVerifyCodeButton.setText(msg.arg1 + "后重新获取");
            if (msg.arg1 <= 0) {
                mVerifyCodeButton.setEnabled(true);
                mVerifyCodeButton.setText("重新获取");
                removeCallbacks(mTimerRunnable);
            }

        }
    };
    /**
     * Each tick queues the current value, then decrements and reschedules itself one second later.
     * The handler cancels that reschedule once it sees a value <= 0, leaving mWaitTime at -1.
     */
    Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            Message timerMessage = new Message();
            timerMessage.arg1 = mWaitTime;
            mHandler.sendMessage(timerMessage);
            mWaitTime--;
            mHandler.postDelayed(this, 1000);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending timer keeps it from touching the button after the activity is gone.
        if (mHandler != null && mTimerRunnable != null) {
            mHandler.removeCallbacks(mTimerRunnable);
            mHandler = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the typed number and the remaining seconds for onCreate to restore.
        outState.putString("phone", mUserPhone.getText().toString());
        outState.putInt("time", mWaitTime);
    }

    private void finishLogin(String phone, String code) {
        // One dialog is created lazily and reused by both tasks, which receive it so they can
        // manage it around the request.
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
        }
        VdsAgent.showDialog(mLoadingDialog);
        // The varargs reach LoginTask.requestData as params[0] and params[1].
        new LoginTask(mContext, mLoadingDialog).execute(phone, code);

    }

    private void getPhoneCode(String number) {
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
        }
        VdsAgent.showDialog(mLoadingDialog);
        new GetCodeTask(mContext, mLoadingDialog).execute(number);

    }

    private void login() {
        String phoneNumber = mUserPhone.getText().toString();
        String code = mVerifyCode.getText().toString();
        // The phone is checked before the code, so an empty phone is reported first even when both
        // are empty.
        if (phoneNumber == null || phoneNumber.trim().length() == 0) {
            ToastUtils.showToast(mContext, "手机号不能为空喔~");
            return;
        }
        if (code == null || code.trim().length() == 0) {
            ToastUtils.showToast(mContext, "请填写验证码~");
            return;
        }
        finishLogin(phoneNumber, code);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch landing on no view (a finger down outside the fields) hides the keyboard of
        // whichever view has focus; HIDE_NOT_ALWAYS leaves it open if the user opened it
        // explicitly.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}

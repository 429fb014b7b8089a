/*
 * Lets the user bind a phone number: it requests a verification code for the typed number, runs a
 * countdown on the code button, then submits the number and code to the server. The code request
 * disables the button, and mTimerRunnable and mHandler together tick mWaitTime down once a second
 * and re-enable the button at zero. Submitting calls finishBind, which on failure code 33 asks in
 * a dialog whether to rebind and, if confirmed, retries with changeBind set. On success the bind
 * flag is stored and the masked number goes back to the caller with RESULT_OK. The typed number
 * and remaining seconds survive recreation through the saved-instance bundle.
 */
package com.garrofen.mocha.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.login.CodeInfoModel;
import com.garrofen.mocha.module.settings.Settings;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.dialog.DialogFactory;

public class BindPhoneActivity extends BaseNetActivity {

    private Context mContext;
    private InputMethodManager mInputMethodManager;
    @BindView(R.id.user_phone)
    EditText mUserPhone;
    @BindView(R.id.verify_code)
    EditText mVerifyCode;
    @BindView(R.id.verify_code_button)
    TextView mVerifyCodeButton;
    @BindView(R.id.finish_button)
    TextView mFinishButton;

    /**
     * Seconds left in the code countdown. It is decremented after each tick, so it ends at -1 once
     * the button is re-enabled, and a nonzero saved value restarts the countdown in init.
     */
    private int mWaitTime;

    /**
     * Number and code of the last submit, kept so the rebind dialog can retry with the same
     * values.
     */
    private String mPhoneNO, mCode;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets any Context, including an application context, start this
     * screen.
     */
    public static void openBindPhoneActivity(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init(Bundle savedInstanceBundle) {
        super.init(savedInstanceBundle);
        hideLoadingLayout();
        // The application context is the one used later for toasts and resource strings.
        mContext = this.getApplicationContext();
        mAuthManager = PreferenceStore.getInstance(mContext);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initTitle();
        initUI();
        // On recreation, restores the typed number. If seconds remained, it keeps the button
        // disabled and resumes the countdown from that value, e.g. a saved 42 restarts at 42.
        if (savedInstanceBundle != null) {
            String phone = savedInstanceBundle.getString("phone");
            if (phone != null) {
                mUserPhone.setText(phone);
            }
            mWaitTime = savedInstanceBundle.getInt("time");
            if (mWaitTime !=0) {
                mVerifyCodeButton.setEnabled(false);
                mHandler.post(mTimerRunnable);
            }
        }
        // Toggles the soft keyboard 200 ms after setup instead of immediately.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtil.toggleKeyboard(getApplicationContext());
            }
        }, 200);
    }

    private void initTitle() {
        TitleBar titleBar = (TitleBar) findViewById(com.alibaba.mobileim.R.id.title_bar);
        titleBar.hideRightButton();
        titleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                // Back reports RESULT_CANCELED, so the caller can tell a cancel from a successful
                // bind.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {

            }
        });

    }

    private void initUI() {
        mVerifyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while a request or a countdown has the button disabled.
                if (mVerifyCodeButton.isEnabled()) {
                    ViewUtil.hideKeyboard(BindPhoneActivity.this);
                    getCode();
                }
            }
        });
        mFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.hideKeyboard(BindPhoneActivity.this);
                BindPhoneActivity.this.finishBindPhone();
            }
        });
    }

    private void getCode() {
        String telPhone = mUserPhone.getText().toString();
        // Blank or whitespace-only numbers are rejected with a toast before any request. The
        // number's length and format are not checked here.
        if (telPhone == null || telPhone.trim().length() == 0) {
            ToastUtils.show(mContext, "手机号不能为空喔~");
            return;
        }
        getVerifyCode(telPhone);

    }

    private void getVerifyCode(String phone) {
        // Disabled before the request so repeated taps cannot send a second one. Only a failure
        // re-enables it right away; after a success the countdown re-enables it.
        mVerifyCodeButton.setEnabled(false);
        showLoadingLayout();
        ApiManager.getInstance(this).getVerifyCode(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                CodeInfoModel codeInfo = (CodeInfoModel) result;
                // The null checks skip a reply that arrives after onDestroy has nulled mHandler.
                // The countdown length comes from the server's seconds field.
                if (codeInfo != null && mVerifyCodeButton != null && mHandler != null) {
                    mWaitTime = codeInfo.seconds;
                    mHandler.post(mTimerRunnable);
                }
            }

            @Override
            public void onTaskFailed(GsonModel model) {
                if (mVerifyCodeButton != null) {
                    mVerifyCodeButton.setEnabled(true);
                }
            }

            @Override
            public void onTaskFinish() {
                // Runs after both success and failure, so the loading layout is hidden either way.
                hideLoadingLayout();
            }
        }, phone);
    }

    private void finishBindPhone() {
        mPhoneNO = mUserPhone.getText().toString();
        mCode = mVerifyCode.getText().toString();
        // Both fields must be non-blank before submitting. The first submit always sends
        // changeBind false.
        if (mPhoneNO == null || mPhoneNO.trim().length() == 0) {
            ToastUtils.show(mContext, "手机号不能为空喔~");
            return;
        }
        if (mCode == null || mCode.trim().length() == 0) {
            ToastUtils.show(mContext, "");
            return;
        }
        finishBind(mPhoneNO, mCode, false);
    }

    /**
     * Receives one message per tick with the seconds in arg1, e.g. 3, 2, 1, 0. At 0 or below it
     * switches the label to the re-get text, enables the button and removes the pending repost.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mVerifyCodeButton != null) {
                mVerifyCodeButton.setText(msg.arg1 + mContext.getResources().getString(R.string.later_get));
                if (msg.arg1 <= 0) {
                    mVerifyCodeButton.setEnabled(true);
                    mVerifyCodeButton.setText(mContext.getResources().getString(R.string.re_get));
                    // This ends the loop because run() queued its next postDelayed before this
                    // message could be handled.
                    removeCallbacks(mTimerRunnable);
                }
            }
        }
    };

    // Counts down once per second and reposts itself until removed
    Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // The value is sent before it is decremented, so the first tick shows the full count.
            Message msg = new Message();
            msg.arg1 = mWaitTime;
            mHandler.sendMessage(msg);
            mWaitTime--;
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callbacks stops the countdown. Nulling mHandler makes a late code-request
        // reply skip posting.
        if (mHandler != null && mTimerRunnable != null) {
            mHandler.removeCallbacks(mTimerRunnable);
            mHandler = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in init.
        outState.putString("phone" , mUserPhone.getText().toString());
        outState.putInt("time", mWaitTime);
    }

    private void finishBind(String phone, String code, boolean changeBind) {
        showLoadingLayout();
        // Success finishes the activity, so the loading layout is hidden only on failure.
        ApiManager.getInstance(this).bindPhone(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                bindSuccess();
            }

            @Override
            public void onTaskFailed(GsonModel model) {
                hideLoadingLayout();
                // Only code 33 leads to the rebind dialog, whose text is the response data
                // serialized to JSON. Other failures just hide the loading layout.
                if (model.code == 33) {
                    showConfirmRebindDialog(GsonUtils.toJson(model.data));
                }
            }

            @Override
            public void onTaskFinish() {
            }
        }, phone, code, changeBind);
    }

    private void showConfirmRebindDialog(String text) {
        DialogFactory factory = new DialogFactory(this);
        DecideDialogFragment dialogFragment = factory.newDecideDialog()
                .setContent(text)
                .setPositiveButton(getString(R.string.confirm), new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment) {
                        // Retries with the stored number and code and changeBind true.
                        finishBind(mPhoneNO, mCode, true);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment) {
                        fragment.dismiss();
                    }
                });
        FragmentManager fm = getSupportFragmentManager();
        if(dialogFragment instanceof DialogFragment) {
            VdsAgent.showDialogFragment((DialogFragment) dialogFragment, fm, "comfirm_rebind");
        } else {
            dialogFragment.show(fm, "comfirm_rebind");
        }
    }

    private void bindSuccess() {
        if (mAuthManager == null) {
            mAuthManager = PreferenceStore.getInstance(this);
        }
        // Stores the bound flag, then returns the number masked by getPhoneNumber in the
        // bound_number extra.
        mAuthManager.setBind(true);
        Intent intent = new Intent(this, Settings.class);
        intent.putExtra("bound_number", getPhoneNumber(mPhoneNO));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, so tapping empty space
        // hides the keyboard of the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    // Masks the middle four digits of an 11-digit phone number
    private String getPhoneNumber(String inputNumber) {
        // Needs at least 11 characters, or substring throws. For example, 13812345678 becomes
        // 138****5678.
        return inputNumber.substring(0, 3) + "****" + inputNumber.substring(7, 11);
    }
}

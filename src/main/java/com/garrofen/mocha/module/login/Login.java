/*
 * Runs the sign-in screen, which offers phone number plus SMS code, and QQ, Weibo and WeChat
 * authorisation. Each social path gets a platform token, packs it into a RegUser serialised to
 * JSON and hands it to loginRequest, while the phone path calls loginByPhone directly; both end in
 * onLoginSuccess. That method stores the user and starts IM, push and live sign-in, then either
 * opens a requested live room or checks whether a phone is bound, launching BindPhoneActivity
 * under REQUEST_CODE_BIND_PHONE when it is not. The WeChat path needs mWxAuthState set before the
 * request and matched when the broadcast reply arrives. The SMS countdown shares mWaitTime between
 * mTimerRunnable, mTimeHandler and the saved instance state.
 */
package com.garrofen.mocha.module.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.b;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.RegUser;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.login.CodeInfoModel;
import com.garrofen.mocha.model.login.WxOauthModel;
import com.garrofen.mocha.model.profile.UserPushState;
import com.garrofen.mocha.module.live.tcloud.presenters.LiveLoginPresenter;
import com.garrofen.mocha.module.message.cache.SyncUserInfoTask;
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.location.LocationFetcher;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.weiboopenapi.auth.WeiboTokenStore;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class Login extends NewBaseActivity implements View.OnClickListener {
    /**
     * Request code for BindPhoneActivity; onActivityResult treats any result for it as a finished
     * sign-in, returning RESULT_OK and closing the page.
     */
    public static final int REQUEST_CODE_BIND_PHONE = 1011;
    /**
     * Intent extra carrying a live room id; it is set only by liveStartLoginPage and read in
     * onLoginSuccess, where a value above 0 redirects to that room.
     */
    private static final String EXTRA_LIVE_ID = "extra_live_id";
    /**
     * Receives the WeChat authorisation result that arrives as a "wx_login" broadcast; it is
     * registered in init through registerWxLogin and unregistered in onDestroy.
     */
    BroadcastReceiver mWinXinLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent extras are rebuilt into a SendAuth.Resp, which gives errCode, code and
            // state.
            SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
            LogUtils2.debug(this, "onReceive（）----------------" + resp.errCode);
            LogUtils2.debug(this, "onReceive（）----------------" + resp.code);
            LogUtils2.debug(this, "onReceive（）----------------" + resp.openId);
            // The dialog shown before the WeChat request is closed on any reply, so a cancelled or
            // failed authorisation simply returns to the form.
            dismissLoadingDialog();
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK: // 授权成功
                    // Only a reply whose state equals the random value from loginWithWeiXin goes
                    // on. Clearing the state first means a second broadcast with the same state is
                    // ignored, so the code is exchanged once.
                    if (mWxAuthState != null && mWxAuthState.equals(resp.state)) {
                        mWxAuthState = null;
                        loginByWX(resp.code);
                    }
                    break;
            }
        }
    };
    @BindView(R.id.rotation_img)
    ImageView mRotationImg;
    @BindView(R.id.phone_number_edit)
    EditText mPhoneNumberEdt;
    @BindView(R.id.verify_code_edit)
    EditText mVerifyCodeEdt;
    @BindView(R.id.verify_code_button)
    TextView mVerifyButton;
    @BindView(R.id.change_phone_button)
    TextView mChangePhoneButton;
    @BindView(R.id.bottom_layout)
    LinearLayout mButtomLayout;
    @BindView(R.id.login_button)
    TextView mLoginButton;

    private Tencent mTencent;
    private IUiListener mQQLoginListener;
    private static final String TAG = Login.class.getSimpleName();
    /**
     * Filled by WeiboLoginListener.onComplete and read by loginByWeibo.
     */
    public b mSinaAccessToken;
    /**
     * Kept as a field so onActivityResult can pass activity results on to the same handler
     * instance.
     */
    private SsoHandler mSsoHandler;
    private Dialog mLoadingDialog;
    private InputMethodManager mInputMethodManager;
    /**
     * Used only to post the user sync from onLoginSuccess.
     */
    private Handler mHandler = new Handler();
    /**
     * Random state of the pending WeChat request, or null when none is pending; it is saved under
     * "wx_state" so a recreated activity can still match the reply.
     */
    private String mWxAuthState;
    /**
     * Button是否可以点击等待的时间
     */
    private int mWaitTime;

    /**
     * Created on the main thread, so its messages are handled there and may update the verify
     * button. Each message carries the remaining seconds in arg1; at 0 or below it re-enables the
     * button and removes the pending runnable, which ends the loop.
     */
    private Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mVerifyButton.setText(msg.arg1 + "后重新获取");
            if (msg.arg1 <= 0) {
                mVerifyButton.setEnabled(true);
                mVerifyButton.setText("重新获取");
                mTimeHandler.removeCallbacks(mTimerRunnable);
            }
        }
    };
    /**
     * 时间计时器
     */
    Runnable mTimerRunnable = new Runnable() {
        // Each tick sends the current value before decrementing it, then reposts itself one second
        // later. With seconds 3 the button reads 3, 2, 1 and 0, the 0 message removes the next
        // tick already posted, and mWaitTime is left at -1.
        @Override
        public void run() {
            Message msg = new Message();
            msg.arg1 = mWaitTime;
            mTimeHandler.sendMessage(msg);
            mWaitTime--;
            mTimeHandler.postDelayed(this, 1000);
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the page start from a non-activity context; no result is
     * returned to the caller.
     */
    public static void startLoginPage(Context context) {
        Intent intent = new Intent(context, Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The caller gets RESULT_OK after a finished sign-in and phone check, or RESULT_CANCELED from
     * the exit button.
     */
    public static void startLoginPage(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, Login.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the activity variant, but the result goes to the fragment.
     */
    public static void startLoginPage(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), Login.class);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * 直播登录
     */
    public static void liveStartLoginPage(Context context, int liveId) {
        // After sign-in this entry opens the live room instead of returning a result; a liveId of
        // 0 or less acts like a plain login start.
        Intent intent = new Intent(context, Login.class);
        intent.putExtra(EXTRA_LIVE_ID, liveId);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Phone text, countdown and WeChat state are saved so init can restore them after
        // recreation; the verify code field is not saved here.
        outState.putString("phone", mPhoneNumberEdt.getText().toString());
        outState.putInt("time", mWaitTime);
        outState.putString("wx_state", mWxAuthState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        findViewById(R.id.login_qq).setOnClickListener(this);
        findViewById(R.id.login_weibo).setOnClickListener(this);
        findViewById(R.id.login_weixin).setOnClickListener(this);
        findViewById(R.id.exit).setOnClickListener(this);
        // The receiver is registered before any WeChat request can be sent, and is removed in
        // onDestroy.
        registerWxLogin();

        if (savedInstanceState != null) { // 有缓存
            String phone = savedInstanceState.getString("phone");
            mWaitTime = savedInstanceState.getInt("time");
            mWxAuthState = savedInstanceState.getString("wx_state");
            if (phone != null) {
                mPhoneNumberEdt.setText(phone);
            }
            // Any non-zero saved count restarts the runnable, including the -1 left after a
            // finished countdown; a value at or below 0 makes the first message re-enable the
            // button at once.
            if (mWaitTime != 0) {
                mVerifyButton.setEnabled(false);
                mTimeHandler.post(mTimerRunnable);
            }
        }
        initButton();
    }

    /**
     * Wires the verify, login, change-phone and rotation controls, which are not handled by the
     * shared onClick.
     */
    private void initButton() {
        mVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerifyCode();
            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(mContext, "手机登录次数");
                loginPhone();
            }
        });

        mChangePhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login.this, ChangePhoneHintActivity.class));
            }
        });

        // The selected state of mRotationImg records whether the older login panel is open, so
        // each tap toggles between showOldLogin and hideOldLogin.
        mRotationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRotationImg.isSelected()) {
                    mRotationImg.setSelected(false);
                    hideOldLogin();
                } else {
                    mRotationImg.setSelected(true);
                    showOldLogin();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call made in init.
        unregisterReceiver(mWinXinLoginReceiver);
        dismissLoadingDialog();
        // Removing all messages and callbacks of mTimeHandler stops the countdown, so it cannot
        // touch views after destruction.
        mTimeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (mQQLoginListener != null) {
            mQQLoginListener = null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit:
                // Exit reports RESULT_CANCELED to callers that used startActivityForResult.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.login_qq:
                TCAgent.onEvent(this, "QQ登录次数");
                // An ArrayIndexOutOfBoundsException thrown while starting QQ login is shown as a
                // toast instead of ending the activity.
                try {
                    loginWithQQ();
                } catch (ArrayIndexOutOfBoundsException exception) {
                    ToastUtils.show(this, "QQ登录失败：" + exception.getLocalizedMessage());
                }
                break;
            case R.id.login_weibo:
                TCAgent.onEvent(this, "微博登录次数");
                loginWithWeibo();
                break;
            case R.id.login_weixin:
                TCAgent.onEvent(this, "微信登录次数");
                // The dialog is shown before the WeChat request; the broadcast receiver or a
                // failed registration dismisses it.
                showLoadingDialog();
                loginWithWeiXin();
                break;
            default:
                break;
        }
    }

    /**
     * The first call builds the dialog through CustomDialogUtil, and later calls show the same
     * instance, so dismissLoadingDialog acts on that one dialog.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
        } else {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void registerWxLogin() {
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_login");
        registerReceiver(mWinXinLoginReceiver, filter);
    }

    private void loginWithWeiXin() {
        // 注册微信
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        boolean isReg = api.registerApp("YOUR_WECHAT_APP_ID");
        if (!isReg) {
            ToastUtils.show(this, "注册微信失败！");
            dismissLoadingDialog();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is "mocha" plus the hex form of a SecureRandom long, up to 16 hex digits,
            // and is checked against the reply in mWinXinLoginReceiver.
            mWxAuthState = "mocha" + Long.toHexString(new SecureRandom().nextLong());
            req.state = mWxAuthState;
            api.sendReq(req);
        }
    }

    /**
     * Exchanges the code from the WeChat reply for an access token and open id, then builds a
     * RegUser from them with createFromWx and joins the shared loginRequest path.
     */
    private void loginByWX(String code) {
        // 获取微信token
        showLoadingDialog();
        ApiManager.getInstance(mContext).getWXToken(code, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                if (result != null) {
                    WxOauthModel mRegUser = (WxOauthModel) result;
                    LogUtils2.info("@=>", "token is -->" + mRegUser.access_token);
                    RegUser user = RegUser.createFromWx(mRegUser.access_token, mRegUser.openid, getApplicationContext());
                    loginRequest(GsonUtils.toJson(user));
                }
            }

            @Override
            public void onTaskFailed(GsonModel result) {

            }

            @Override
            public void onTaskFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 登录微博
     */
    private void loginWithWeibo() {
        // 登录
        // 创建授权认证信息
        com.sina.weibo.sdk.auth.a mAuthInfo = new com.sina.weibo.sdk.auth.a(this, "YOUR_WEIBO_APP_KEY",
                "http://www.app.example/", "all");
        // 使用SsoHandler来做授权操作
        mSsoHandler = new SsoHandler(this, mAuthInfo);
        // WeiboLoginListener handles the completion, cancel and error callbacks of this
        // authorisation.
        mSsoHandler.a(new WeiboLoginListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ and Weibo results both come back through this method, so each handler gets the data
        // before the bind-phone check.
        if (mQQLoginListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQLoginListener);
        }

        if (mSsoHandler != null) {
            mSsoHandler.a(requestCode, resultCode, data);
        }
        // Any result from BindPhoneActivity ends the page with RESULT_OK, whatever its resultCode.
        if (requestCode == REQUEST_CODE_BIND_PHONE) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登陆成功后步骤：
     * <p/>
     * 1、发送广播 2、保存用户信息 3、发送IM登陆请求 4、导入用户数据
     */
    private void onLoginSuccess(UserModel user) {
        LogUtils2.info("@=>", "===onLoginSuccess");
        sendLoginBroadcast();
        LocationFetcher.requestLocationOnce(getApplicationContext());
        final PreferenceStore store = PreferenceStore.getInstance(getApplicationContext());
        // isLoggedIn and getUid below read the store after saveUser has written this user.
        store.saveUser(user);
        store.resetFlags();
        ApiManager.getInstance(this).dailyLogin();

        // IM login and the user sync run only when the store reports a logged-in user; the sync is
        // posted to mHandler, so it runs after this method returns.
        if (store.isLoggedIn()) {
            loginIMChat(String.valueOf(store.getUid()));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    SyncUserInfoTask.syncUser(mContext, store.getUid(), null);
                }
            });
        }

        ApiManager.getInstance(mContext).uploadDeviceInfo(null);
        // The push account is the uid as text, so uid 42 becomes "42".
        MiPushClient.setUserAccount(mContext, PreferenceStore.getInstance(mContext).getUid() + "", null);
        LiveLoginPresenter.login(Login.this);
        // A live id from liveStartLoginPage (default 0) sends the user straight to that room and
        // closes the page without the phone-bind check; otherwise isPhoneBind chooses between
        // returning and binding.
        int liveId = getIntent().getIntExtra(EXTRA_LIVE_ID, 0);
        if (liveId > 0) {
            NavigationHelper.openLiveDetailById(this, liveId);
            finish();
        }else {
            isPhoneBind(store);
        }

    }


    /**
     * Logs in to IM with the uid string; push settings are fetched only on success, and errors are
     * ignored.
     */
    private void loginIMChat(String username) {
        IMLoginChatHelper.getInstance().login2(username, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                getPushControlState();
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String info) {

            }
        });
    }

    private void getPushControlState() {
        ApiManager.getInstance(Login.this).getPushSettings(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                // The server's isPush flag is stored through mAuthManager and applied to IM
                // notifications when the kit exists; a null result changes nothing.
                UserPushState state = (UserPushState) result;
                if (state != null) {
                    mAuthManager.setMessageControl(state.isPush);
                    YWIMKit imkit = IMLoginChatHelper.getInstance().getImKit();
                    if (imkit != null) {
                        imkit.setEnableNotification(state.isPush);
                    }
                }
            }

            @Override
            public void onTaskFailed(GsonModel result) {

            }

            @Override
            public void onTaskFinish() {
            }
        });
    }


    /**
     * 发送登录成功的广播
     */
    private void sendLoginBroadcast() {
        // Receivers of "action_login_result" learn that a login succeeded; the intent carries no
        // extras.
        Intent intent = new Intent();
        intent.setAction("action_login_result");
        mContext.sendBroadcast(intent);
    }

    /**
     * 登陆QQ
     */
    private void loginWithQQ() {
        LogUtils2.debug(this, "loginWithQQ() ------------------------");
        // A new Tencent instance and listener are made on each attempt; mQQLoginListener must be
        // set before login so onActivityResult can route the result.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        mQQLoginListener = new IUiListener() {
            @Override
            public void onCancel() {
                LogUtils2.debug(this, "onCancel");
                dismissLoadingDialog();
            }

            @Override
            public void onComplete(Object response) {
                if (response == null) {
                    ToastUtils.show(mContext, "返回为空登录失败");
                } else {
                    // An empty JSON response is treated the same as a null one.
                    if (((JSONObject) response).length() == 0) {
                        ToastUtils.show(mContext, "返回为空登录失败");
                    } else {

                        JSONObject mObject = ((JSONObject) response);
                        // The token, expiry and open id are copied into mTencent, from which
                        // loginByQQ builds the RegUser; a missing key is only logged, and
                        // startQQLogin still runs.
                        try {
                            mTencent.setAccessToken(mObject.getString("access_token"), mObject.getString("expires_in"));
                            mTencent.setOpenId(mObject.getString("openid"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startQQLogin();
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                LogUtils2.debug(this, "onError");
                dismissLoadingDialog();
                ToastUtils.show(mContext, uiError.errorMessage);
            }
        };

        mTencent.login(this, "all", mQQLoginListener);
    }

    // 开始QQ登录
    private void startQQLogin() {
        showLoadingDialog();
        loginByQQ();
    }

    /**
     * A bound account returns RESULT_OK at once; otherwise BindPhoneActivity starts, and
     * onActivityResult handles its result under REQUEST_CODE_BIND_PHONE.
     */
    private void isPhoneBind(PreferenceStore store) {
        if (store.isBind()) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            startActivityForResult(intent, REQUEST_CODE_BIND_PHONE);
        }
    }

    /**
     * Uses the token held in mSinaAccessToken; a null token just closes the dialog without
     * contacting the server.
     */
    public void loginByWeibo() {
        String token = mSinaAccessToken.c();
        if (token != null) {
            RegUser user = RegUser.createFromWeibo(mContext, token, mSinaAccessToken.b());
            loginRequest(GsonUtils.toJson(user));
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * The user object is built only when a Tencent instance exists; a null user closes the dialog
     * instead of sending a request.
     */
    private void loginByQQ() {
        RegUser user = null;
        if (mTencent != null) {
            user = RegUser.createFromQQ(mContext, mTencent);
        }

        if (user != null) {
            String json = GsonUtils.toJson(user);
            loginRequest(json);
        } else {
            dismissLoadingDialog();
        }
    }


    class WeiboLoginListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mSinaAccessToken = b.a(values);
            // The token is saved before it is checked, so it is stored even when
            // mSinaAccessToken.a() returns false.
            WeiboTokenStore.save(Login.this, mSinaAccessToken);
            if (mSinaAccessToken.a()) {
                showLoadingDialog();
                loginByWeibo();
            } else {
                String code = values.getString("code", "");
            }
        }

        @Override
        public void onCancel() {
            dismissLoadingDialog();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(Login.this, "微博登录异常 : " + e.getMessage(),
                    Toast.LENGTH_LONG).show();
            dismissLoadingDialog();
        }
    }

    /**
     * Shared last step for the QQ, Weibo and WeChat paths. The RegUser JSON goes to addUser, a
     * non-null user goes on to onLoginSuccess, a failure code goes to showLoginCallBackDialog, and
     * the dialog closes in onTaskFinish.
     */
    private void loginRequest(String json) {
        ApiManager.getInstance(mContext).addUser(json, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                if (result != null) {
                    onLoginSuccess((UserModel) result);
                }
            }

            @Override
            public void onTaskFailed(GsonModel result) {
                if (result != null) {
                    showLoginCallBackDialog(result.code);
                }
            }

            @Override
            public void onTaskFinish() {
                dismissLoadingDialog();
            }
        });
    }


    private void loginPhone() {
        String phoneNumber = mPhoneNumberEdt.getText().toString();
        String code = mVerifyCodeEdt.getText().toString();
        // Both fields are checked after trimming, so input of only spaces is rejected, but the
        // untrimmed text is what gets sent.
        if (phoneNumber == null || phoneNumber.trim().length() == 0) {
            ToastUtils.showWarning(mContext, "手机号不能为空喔~");
            return;
        }

        if (code == null || code.trim().length() == 0) {
            ToastUtils.showWarning(mContext, "请填写验证码~");
            return;
        }
        loginByPhone(phoneNumber, code);
    }


    private void loginByPhone(String phone, String code) {
        showLoadingDialog();
        // The device token from mAuthManager is sent with the phone and code; success leads to
        // onLoginSuccess, as on the social paths.
        ApiManager.getInstance(mContext).loginByPhone(phone, code, mAuthManager.getDeviceToken(), new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                onLoginSuccess((UserModel) result);
            }

            @Override
            public void onTaskFailed(GsonModel result) {

            }

            @Override
            public void onTaskFinish() {
                dismissLoadingDialog();
            }
        });
    }

    private void getVerifyCode() {
        String phoneNumber = mPhoneNumberEdt.getText().toString();
        // Only an empty phone field is rejected here; no format check is made before the request.
        if (phoneNumber == null || phoneNumber.trim().length() == 0) {
            ToastUtils.showWarning(mContext, "手机号不能为空喔~");
            return;
        }

        loadVerifyCodeData(phoneNumber);
    }

    private void loadVerifyCodeData(String phoneNo) {
        showLoadingDialog();
        ApiManager.getInstance(mContext).getVerifyCode(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                CodeInfoModel mRegUser = (CodeInfoModel) result;
                if (mRegUser != null) {
                    // The button stays disabled and counts down from the server's seconds value;
                    // if the request fails the button is left enabled.
                    mVerifyButton.setEnabled(false);
                    mWaitTime = mRegUser.seconds;
                    mTimeHandler.post(mTimerRunnable);
                }
            }

            @Override
            public void onTaskFailed(GsonModel result) {

            }

            @Override
            public void onTaskFinish() {
                dismissLoadingDialog();
            }
        }, phoneNo);
    }

    private int getRotationHeight() {
        // The bottom layout grows to one sixth of the screen height, so a 1920 px screen gives 320
        // px.
        return ViewUtil.getScreenHeight(mContext) / 6;
    }

    /**
     * Over 300 ms the arrow turns from 0 to 180 degrees while the bottom layout's height grows
     * from 0 to getRotationHeight, set on each frame through its layout params.
     */
    private void showOldLogin() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(mRotationImg, View.ROTATION, 0f, 180f);
        ValueAnimator lengthAnimator = ValueAnimator.ofInt(0, getRotationHeight());
        lengthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams vg = mButtomLayout.getLayoutParams();
                vg.height = h;
                mButtomLayout.setLayoutParams(vg);
            }
        });

        animatorSet.setDuration(300);
        animatorSet.playTogether(rotationAnimator, lengthAnimator);
        animatorSet.start();
    }

    /**
     * Mirrors showOldLogin: the arrow goes on from 180 to 360 degrees, which looks the same as the
     * start, while the layout shrinks back to 0.
     */
    private void hideOldLogin() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(mRotationImg, View.ROTATION, 180f, 360f);
        ValueAnimator lengthAnimator = ValueAnimator.ofInt(getRotationHeight(), 0);
        lengthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams vg = mButtomLayout.getLayoutParams();
                vg.height = h;
                mButtomLayout.setLayoutParams(vg);
            }
        });

        animatorSet.setDuration(300);
        animatorSet.playTogether(rotationAnimator, lengthAnimator);
        animatorSet.start();
    }

    private void showLoginCallBackDialog(int type) {
        // Only failure code 34 produces a dialog with the login_callback_hint text; any other code
        // shows nothing, and the class name is the fragment tag.
        if (type == 34) {
            MessageDialogFragment fragment = new DialogFactory(this).newMessageDialog(getResources().getString(R.string.login_callback_hint));
            fragment.show(getSupportFragmentManager(), this.getClass().getName());
        }
    }
}

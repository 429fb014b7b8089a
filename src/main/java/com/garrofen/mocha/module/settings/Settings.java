/*
 * Settings screen activity: onCreate reads the url and phone extras, then initView wires click
 * listeners and fills each row from PreferenceStore and from server requests. Most actions check
 * the login state first and, for a guest, open Login with LOGIN_REQUEST_CODE; onActivityResult
 * then reloads the two server toggles and shows logout. The push and contact-control icons flip at
 * once and then send the new value through ApiManager. The push value is only copied into
 * preferences and the IM kit when the server call succeeds. Logout shows a loading dialog, calls
 * the server, then clears local session state and finishes with RESULT_OK.
 */
package com.garrofen.mocha.module.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.mobileim.YWIMKit;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.message.ContactControlModel;
import com.garrofen.mocha.model.profile.UserPushState;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomManager;
import com.garrofen.mocha.module.login.BindPhoneActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper;
import com.garrofen.mocha.module.profile.EditProfileActivity;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.CacheManager;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;

import java.text.DecimalFormat;

/**
 * 设置页面
 *
 */
public class Settings extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the bound phone number that onCreate reads into mPhoneNO.
     */
    private final static String PHONE_NUMBER = "phoneNo";

    /**
     * Request codes that onActivityResult switches on: one for returning from Login, one for
     * returning from BindPhoneActivity.
     */
    private static final int LOGIN_REQUEST_CODE = 10000;
    private static final int REQUEST_BIND_PHONE = 10101;
    /**
     * Logout row, visible only while logged in; set VISIBLE again after a successful login result.
     */
    private View mLogout;
    /**
     * Taken from the "url" extra; in this class it is only written to the log.
     */
    private String mUrl;
    /**
     * Created on first use by shareApp and released in onDestroy only if it exists.
     */
    private ShareManager mShareManager;
    // 仅接受已关注用户消息控制
    private ImageView mControlView;
    // 消息推送开关
    private ImageView mMessageControl;
    // 清理缓存目录
    CacheManager mClearCacheManager;

    /**
     * Preference-backed store that every login gate, the VIP and fee checks, and the source-id
     * switch read from.
     */
    private PreferenceStore mAuthManager;
    @BindView(R.id.cache_size)
    TextView mCache_size;
    @BindView(R.id.tv_phone_no)
    TextView mPhoneNoView;
    /**
     * Starts as the phone extra and is replaced by the "bound_number" result after a successful
     * bind.
     */
    private String mPhoneNO;

    @BindView(R.id.layout_clear_source_id)
    ViewGroup mSourceIDLayout;

    @BindView(R.id.img_source_switch)
    ImageView mSourceIDSwitchImg;

    @BindView(R.id.divider_v_source_id)
    View mSourceIdDividerV;

    @BindView(R.id.divider_v_represent)
    View mRepresentDivider;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as the application context, start
     * this screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, Settings.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every findViewById call there depends on
        // it.
        setContentView(R.layout.activity_settings);

        mUrl = getIntent().getStringExtra("url");
        // Either extra may be absent and yield null; initView checks the phone value for null and
        // empty before showing it.
        mPhoneNO = getIntent().getStringExtra(PHONE_NUMBER);

        LogUtils2.log(this, "url------------------" + mUrl);

        initView();
    }

    private void initView() {
        findViewById(R.id.tv_edit_person_data).setOnClickListener(this);
        findViewById(R.id.layout_feedback).setOnClickListener(this);
        findViewById(R.id.btn_setting_back).setOnClickListener(this);
        findViewById(R.id.layout_clear_cache).setOnClickListener(this);
        mSourceIDLayout.setOnClickListener(this);
        findViewById(R.id.layout_bundle_phone).setOnClickListener(this);

        // 仅接受已关注用户的私信
        mControlView = (ImageView) findViewById(R.id.img_contact_control);
        mControlView.setOnClickListener(this);
        mLogout = findViewById(R.id.btn_logout);
        mLogout.setOnClickListener(this);

        // 消息推送设置
        mMessageControl = (ImageView) findViewById(R.id.img_message_switch);
        mMessageControl.setOnClickListener(this);

        mClearCacheManager = new CacheManager(getApplicationContext());

        mAuthManager = PreferenceStore.getInstance(getApplicationContext());
        // A guest sees no logout row, and the phone label keeps its layout text when the extra is
        // null or "".
        if(mAuthManager.isLoggedIn()){
            mLogout.setVisibility(View.VISIBLE);
            if(mPhoneNO != null && !mPhoneNO.equals("")){
                mPhoneNoView.setText(mPhoneNO);
            }
        }else{
            mLogout.setVisibility(View.GONE);
        }

        // Both requests return asynchronously and are skipped for guests, so the two switch icons
        // keep their layout state until a callback sets them.
        getUserMessageControlState();
        getPushControlState();
        showCacheSize();

        showSourceIDSwitch();

        findViewById(R.id.tv_exchange_protocol).setOnClickListener(this);
        findViewById(R.id.tv_service_protocol).setOnClickListener(this);
        View v = findViewById(R.id.ll_provider_phone);
        v.setOnClickListener(this);
        // The provider-phone row and its divider are shown or hidden together, depending on
        // hasTotalFee.
        if(mAuthManager.hasTotalFee()) {
            v.setVisibility(View.VISIBLE);
            mRepresentDivider.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
            mRepresentDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the size with two decimals and appends "MB". For example, 12.5 becomes "12.50MB" and
     * 3.456 becomes "3.46MB".
     */
    private void showCacheSize() {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        mCache_size.setText(getText(R.string.clear_cache) + " " + decimalFormat.format(mClearCacheManager.getCacheSize()) + "MB");
    }

    /**
     * The source-id row and its divider exist only for VIP users. The switch state is read from
     * preferences only when the row is visible.
     */
    private void showSourceIDSwitch(){
        boolean visible = mAuthManager.isVipPrivilege();

        mSourceIDLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mSourceIdDividerV.setVisibility(visible ? View.VISIBLE : View.GONE);
        if(visible) {
            mSourceIDSwitchImg.setSelected(mAuthManager.isShowSourceId());
        }
    }

    @Override
    protected void onDestroy() {
        // Null check needed because the share manager is only created once shareApp has been
        // called.
        if (null != mShareManager) {
            mShareManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_setting_back:// 返回按钮
                intent = new Intent();
                // Leaving by the back button returns RESULT_CANCELED with a "sound" extra that
                // carries the contact-control selection.
                intent.putExtra("sound", mControlView.isSelected());
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
           case R.id.tv_edit_person_data:
                TCAgent.onEvent(this, "设置-个人资料");
                // Same gate as the other rows: a guest is sent to Login for a result, and a
                // logged-in user goes straight to the profile editor.
                if(!mAuthManager.isLoggedIn()){
                    startActivityForResult(new Intent(Settings.this,Login.class),LOGIN_REQUEST_CODE);
                }else{
                    startActivity(new Intent(Settings.this,EditProfileActivity.class));
                }
                break;
            case R.id.layout_feedback:// 建议反馈
                TCAgent.onEvent(this, "设置-建议反馈");
                AboutActivity.startActivity(this);
                break;
            case R.id.layout_clear_cache:// 清除缓存
                TCAgent.onEvent(this, "设置-清除缓存");
                // Clears through a new CacheManager, then showCacheSize recomputes the label
                // through mClearCacheManager so it shows the emptied size.
                new CacheManager(getApplicationContext()).clearAll();// 清除缓存目录
                ToastUtils.show(this, R.string.clear_cache_tips);
                showCacheSize();
                break;
            case R.id.btn_logout:// 退出登录
                TCAgent.onEvent(this, "设置-退出");
                logout();
                break;
            case R.id.img_message_switch: // 消息开关
                if (!mAuthManager.isLoggedIn()){
                    startActivityForResult(new Intent(this,Login.class), LOGIN_REQUEST_CODE);
                }else{
                    // The icon flips before the request is sent. The failure callback is empty, so
                    // it stays flipped whatever the server answers.
                    if(!mMessageControl.isSelected()){
                        mMessageControl.setSelected(true);
                    } else{
                        mMessageControl.setSelected(false);
                    }

                    setPushControlState(mMessageControl.isSelected());
                }
                break;
            case R.id.img_contact_control: // 接受已关注用户消息
                TCAgent.onEvent(this, "设置-仅接受已关注用户私信");
                if (!mAuthManager.isLoggedIn()) {
                    startActivityForResult(new Intent(Settings.this, Login.class), LOGIN_REQUEST_CODE);
                } else {
                    // Selected means only followed users may send messages; the explanatory toast
                    // appears only when turning this on.
                    if (!mControlView.isSelected()) {
                        mControlView.setSelected(true);
                        ToastUtils.show(getApplicationContext(),
                                getResources().getString(R.string.setting_message_tips));
                    } else {
                        mControlView.setSelected(false);
                    }
                    // controlPush maps selected to status 0 and unselected to 1, the same encoding
                    // getUserMessageControlState reads back.
                    controlPush(mControlView.isSelected());
                }
                break;
            case R.id.tv_exchange_protocol:
                editAddress();
                break;
            case R.id.ll_provider_phone:
                showMsgWithH5(StoragePaths.PROVIDER_PHONE_URL);
                break;
            case R.id.tv_service_protocol:
                showMsgWithH5(StoragePaths.SERVICE_PROTOCOL_URL);
                break;
            case R.id.layout_clear_source_id:
                // The new value is derived from the stored preference rather than the icon, so
                // icon and preference are resynced on every click. This row has no login check.
                boolean showSourceId = !mAuthManager.isShowSourceId();
                mSourceIDSwitchImg.setSelected(showSourceId);
                mAuthManager.setShowSourceId(showSourceId);
                break;
            case R.id.layout_bundle_phone: //绑定手机
                TCAgent.onEvent(this, "设置-绑定手机");
                if (!mAuthManager.isLoggedIn()){
                    startActivityForResult(new Intent(Settings.this, Login.class), LOGIN_REQUEST_CODE);
                }else{
                    // With no bound phone the user goes straight to BindPhoneActivity. With one
                    // bound, a confirmation dialog comes first and leads to the same request code.
                    if(!mAuthManager.isBind()){
                        Intent bindIntent = new Intent(this, BindPhoneActivity.class);
                        startActivityForResult(bindIntent, REQUEST_BIND_PHONE);
                    } else {
                        showChangeBoundDialog();
                    }
                }
                break;
        }
    }

    /**
     * Login gate in front of the address list.
     */
    private void editAddress() {
        if(!mAuthManager.isLoggedIn()){
            startActivityForResult(new Intent(this, Login.class), LOGIN_REQUEST_CODE);
        } else {
            startActivity(new Intent(this, AddressListActivity.class));
        }
    }
    /**
     * Login gate in front of opening the given page in BrowserActivity.
     */
    private void showMsgWithH5(String url) {
        if(!mAuthManager.isLoggedIn()){
            startActivityForResult(new Intent(this, Login.class), LOGIN_REQUEST_CODE);
        } else{
            BrowserActivity.openPersonalDetailUrl(url, Settings.this);
        }
    }

    /**
     * The confirmation dialog is wrapped in WrapDialogFragment and shown through the fragment
     * manager under the "change_bound_phone" tag. Yes opens the bind screen for a result; no just
     * dismisses.
     */
    private void showChangeBoundDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否更换绑定手机号")
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //确定更改按钮
                        Intent bindIntent = new Intent(Settings.this, BindPhoneActivity.class);
                        startActivityForResult(bindIntent, REQUEST_BIND_PHONE);
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        Dialog dialog = builder.create();
        WrapDialogFragment.newDialogFragment().setDialog(dialog).show(getSupportFragmentManager(), "change_bound_phone");
    }

    private void openFeedbackPage() {
        if (!mAuthManager.isLoggedIn()) {
            Login.startLoginPage(this);
        } else{
            String xiaoChaID = PreferenceUtils.getString(this, "xiaoChaID", "236322");
            try {
                Integer.parseInt(xiaoChaID);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void logout() {
        // The loading dialog is created on first use and reused, and logAppOut's onTaskFinish
        // dismisses it.
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
        }
        mLoadingDialog.show();

        logAppOut();
    }


    private void shareApp() {
        if (null == mShareManager) {
            mShareManager = new ShareManager(this);
        }
        mShareManager.shareApp();
    }

    /**
     * @param isControl 是否允许仅接受
     */
    private void controlPush(final boolean isControl) {
        // true sends 0 and false sends 1. Example: enabling "only followed users" sends status 0.
        ApiManager.getInstance(this).setMessageReceiveStatus(isControl ? 0 : 1, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object object) {
            }

            @Override
            public void onTaskFinish() {
            }

            @Override
            public void onTaskFailed(GsonModel errorModel) {
            }
        });
    }

    /**
     * Only runs when logged in; receiveStatus 0 selects the contact-control icon.
     */
    private void getUserMessageControlState() {
        if (mAuthManager.isLoggedIn()) {
            ApiManager.getInstance(this).getMessageReceiveStatus(new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object object) {
                    ContactControlModel data = (ContactControlModel) object;
                    mControlView.setSelected(data.receiveStatus == 0);
                }

                @Override
                public void onTaskFinish() {
                }

                @Override
                public void onTaskFailed(GsonModel errorModel) {
                }
            });
        }
    }

    /**
     * On success, isPush drives the icon, the stored preference and the IM kit's notification
     * flag. A null model or a missing IM kit leaves those parts unchanged.
     */
    private void getPushControlState() {
        if (mAuthManager.isLoggedIn()) {
            ApiManager.getInstance(this).getPushSettings(new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object object) {
                    UserPushState data = (UserPushState) object;
                    if (data != null) {
                        mMessageControl.setSelected(data.isPush);
                        mAuthManager.setMessageControl(data.isPush);
                        // 消息免打扰设置
                        YWIMKit imKit = IMLoginChatHelper.getInstance().getImKit();
                        if (imKit != null) {
                            imKit.setEnableNotification(data.isPush);
                        }
                    }
                }

                @Override
                public void onTaskFinish() {
                }

                @Override
                public void onTaskFailed(GsonModel errorModel) {
                }
            });
        }
    }

    /**
     * @param isControl 消息推送开关
     */
    private void setPushControlState(final boolean isControl) {
        // The icon was already flipped by onClick. Only a successful response copies the value
        // into preferences and into the IM kit's notifications.
        ApiManager.getInstance(this).setPushSettings(isControl, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object object) {
                mAuthManager.setMessageControl(isControl);
                YWIMKit imKit = IMLoginChatHelper.getInstance().getImKit();
                if (imKit != null) {
                    imKit.setEnableNotification(isControl);
                }
            }

            @Override
            public void onTaskFinish() {
            }

            @Override
            public void onTaskFailed(GsonModel errorModel) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login, only the two server toggles and the logout row are refreshed.
        // Other rows set in initView keep their guest state.
        switch (requestCode){
            case LOGIN_REQUEST_CODE://登录
                if (resultCode == Activity.RESULT_OK) {
                    getUserMessageControlState();
                    getPushControlState();
                    mLogout.setVisibility(View.VISIBLE);
                }
                break;
            case REQUEST_BIND_PHONE: //绑定手机号
                if(resultCode == Activity.RESULT_OK) {
                    // Reads the "bound_number" extra; a null or empty value leaves the phone label
                    // as it was.
                    mPhoneNO = data.getStringExtra("bound_number");
                    if(mPhoneNO != null && !mPhoneNO.equals("")){
                        mPhoneNoView.setText(mPhoneNO);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void logAppOut() {
        ApiManager.getInstance(this).logout(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object object) {

                /**
                 * 退出小米账号
                 */
                MiPushClient.unsetUserAccount(getApplicationContext(),
                        "" + mAuthManager.getUid(), null);
                // clearAll runs after the push account has been unset with getUid(), so that call
                // still sees the logged-in user's id.
                mAuthManager.clearAll();
                IMLoginChatHelper.getInstance().logout2();
                // After the IM and live-room logouts, RESULT_OK tells the caller that the session
                // has ended.
                LiveRoomManager.getInstance().logout(Settings.this);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onTaskFinish() {
                // Dismisses the dialog that logout showed; it can be null only if logout was never
                // called.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onTaskFailed(GsonModel errorModel) {
                // Error code 4 gets the same local cleanup as success, but without the MiPush
                // unset and the live-room logout. Any other failure leaves the user logged in and
                // the screen open.
                if(errorModel != null && errorModel.code == 4){
                    mAuthManager.clearAll();
                    IMLoginChatHelper.getInstance().logout2();
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }
}

/*
 * A bottom-anchored card for one user during a live broadcast. It shows avatar, name, signature,
 * fan count and follow state, with gag, follow, report and close actions. Callers fill it through
 * chained setters before it is shown; init then works out host status, shows or hides gag, and
 * fills the views or dismisses when no user model was given. A follow tap computes the next state,
 * sends it, and on reply updates fans, button and listeners. Reporting runs a chain of
 * AlertDialogs that ends in reportUser, and the card dismisses itself on pause.
 */
package com.garrofen.mocha.module.live;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.FollowResultModel;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.module.settings.FollowButtonHelper;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.UserHeadView;

/**
 * 直播面板UI
 */
public class UserInfoDialogFragment extends BaseDialogFragment {
    public static final String LIVE_USER_INFO_IS_HOST = "host_id";
    public static final String LIVE_USER_INFO_MODEL = "user_info";

    @BindView(R.id.live_dialog_user_head)
    UserHeadView mHeader;

    @BindView(R.id.live_dialog_user_name)
    TextView mName;

    @BindView(R.id.live_dialog_user_signature)
    TextView mSignature;

    @BindView(R.id.live_dialog_user_gag)
    ImageView mGag;

    @BindView(R.id.live_dialog_user_fans)
    TextView mFans;

    @BindView(R.id.live_dialog_user_follow)
    TextView mFollow;

    @BindView(R.id.live_dialog_user_report)
    ImageView mReport;

    @BindView(R.id.live_dialog_user_cancel)
    Button mCancel;

    private PreferenceStore mAuthManager;
    private UserInfoCardListener mListener;

    private int mUserId;

    /**
     * Stays -1 unless setHostId is called, so host-only behaviour is off unless the logged-in uid
     * equals -1.
     */
    private int mHostId = -1;
    private boolean mIsHost = false;
    private MyImageLoader mImageLoader;

    /**
     * The follow state the card shows. setFollowStatus sets it for display, and setFollowType sets
     * it to the target state before a follow request is sent.
     */
    private int mFollowType;

    private ILiveSendMessage mLiveSendMessage;

    private int mLiveId;
    private UserModel mUserModel;

    /**
     * Each setter returns this for chaining. Call them before the card is shown, since init reads
     * the host id and user model once.
     */
    public UserInfoDialogFragment setUserInfoCarGagListener(UserInfoCardListener listener) {
        mListener = listener;
        return this;
    }

    public UserInfoDialogFragment setLiveSendMessage(ILiveSendMessage liveSendMessage) {
        mLiveSendMessage = liveSendMessage;
        return this;
    }

    public UserInfoDialogFragment setHostId(int hostId) {
        mHostId = hostId;
        return this;
    }

    public UserInfoDialogFragment setLiveId(int liveId) {
        mLiveId = liveId;
        return this;
    }

    public UserInfoDialogFragment setUserModel(UserModel userModel) {
        mUserModel = userModel;
        return this;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.live_dialog_user_info, null);
        //设置弹出界面动画
        dialog.getWindow().getAttributes().windowAnimations = R.style.popWindowStyle;
        dialog.setContentView(v);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. It stretches the window to the screen width with wrapped height, a
        // transparent background and no dimming, and anchors it at the bottom.
        getDialog().getWindow().setLayout(ViewUtil.getScreenWidth(getContext()),
                WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.live_dialog_user_info;
    }

    @Override
    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);
        mImageLoader = MyImageLoader.getInstance(getContext());
        mAuthManager = PreferenceStore.getInstance(getContext());
        // Example: host id 42 with logged-in uid 42 makes the viewer the host, which unlocks the
        // gag button below.
        if (mHostId == mAuthManager.getUid()) {
            mIsHost = true;
        } else {
            mIsHost = false;
        }

        // 主播或vip显示禁言
        if (mAuthManager.isVipPrivilege() || mIsHost) {
            mGag.setVisibility(View.VISIBLE);
        } else {
            mGag.setVisibility(View.GONE);
        }
        // With no user model the card closes itself, leaving mUserId at 0 and the views unfilled.
        if (mUserModel == null) {
            dismiss();
        } else {
            mUserId = mUserModel.id;
            setupView();
        }
    }

    private void setupView() {
        mFans.setText("茶粉 ：" + mUserModel.fansCount);
        mHeader.setHeadImage(mUserModel.photoURL);
        // TextUtils.isEmpty covers both null and "", so the level picture is the fallback badge in
        // either case.
        if (!TextUtils.isEmpty(mUserModel.roleImg)) {
            mHeader.setUserRole(mUserModel.roleImg);
        } else {
            mHeader.setUserRole(mUserModel.levelPicURL);
        }
        mName.setText(mUserModel.userName);
        mSignature.setText(mUserModel.signature);
        setFollowStatus(mUserModel.followType);
    }

    /**
     * Four states map to two labels. An unknown value changes neither the text nor mFollowType.
     */
    public void setFollowStatus(int followType) {
        switch (followType){
            case FollowType.NONE: //未关注
                mFollowType = followType;
                mFollow.setText("+关注");
                break;
            case FollowType.FOLLOWED: //已关注
                mFollowType = followType;
                mFollow.setText("已关注");
                break;
            case FollowType.BE_FOLLOWED: //未关注+相互关注
                mFollowType = followType;
                mFollow.setText("+关注");
                break;
            case FollowType.BOTH:
                mFollowType = followType;
                mFollow.setText("已关注");
                break;
            default:
                break;
        }
    }

    /**
     * 点击取消
     *
     * @param view
     */
    @OnClick(R.id.live_dialog_user_cancel)
    public void onCancel(View view) {
        dismiss();
    }

    /**
     * 禁言
     *
     * @param view
     */
    @OnClick(R.id.live_dialog_user_gag)
    public void onGag(View view) {
        if (mListener != null) {
            mListener.onGag(mUserModel.id);
        }
    }

    @OnClick(R.id.live_dialog_user_disappear_cover)
    public void  contentDismiss(View view){
        dismiss();
    }

    /**
     * 关注
     *
     * @param v
     */
    @OnClick(R.id.live_dialog_user_follow)
    public void onFollow(final View v) {
        // The request is sent only if LiveAuthChecker allows it for this live. setFollowType()
        // runs while the arguments are built, before the request, so mFollowType already holds the
        // target state when the reply arrives.
        if (LiveAuthChecker.checkLiveAuth(v.getContext(), mLiveId)) {
            ApiManager.getInstance(getContext()).followUser(new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object object) {
                    if (object != null) {
                        FollowResultModel followResultModel = (FollowResultModel) object;
                        boolean status = followResultModel.status;
                        if (followResultModel.info != null && getContext() != null) {
                            ToastUtils.showToast(getContext(), followResultModel.info);
                        }
                        if (mUserModel != null) {
                            // The target state is written back into the model so that the next tap
                            // toggles from the new state.
                            mUserModel.followType = mFollowType;
                        }

                        // The fan count follows the server's status, not the request direction.
                        // Example: 10 fans and status true gives "茶粉 ：11"; status false gives 9.
                        if (status) {
                            mUserModel.fansCount = mUserModel.fansCount + 1;
                            mFans.setText("茶粉 ：" + mUserModel.fansCount);
                            if (mLiveSendMessage != null) {
                                // A follow message goes to the live chat only when the followed
                                // user is the host.
                                if (mUserModel.id == mHostId) {
                                    mLiveSendMessage.sendFollowMessage();
                                }
                            }

                        } else {
                            mUserModel.fansCount = mUserModel.fansCount - 1;
                            mFans.setText("茶粉 ：" + mUserModel.fansCount);
                        }
                        AuthorUser authorUser = new AuthorUser();
                        authorUser.followType = mFollowType;
                        if (mListener != null) {
                            // The listener hears only about follows of the host, and only then is
                            // the uid filled in.
                            if (mUserModel.id == mHostId) {
                                authorUser.uid = mHostId;
                                mListener.onFollow(authorUser);
                            }
                        }
                        // The button is restyled here through FollowButtonHelper, not through
                        // setFollowStatus.
                        FollowButtonHelper.setFollowState(mFollow, mFollowType);
                    }
                }

                @Override
                public void onTaskFailed(GsonModel model) {

                }

                @Override
                public void onTaskFinish() {

                }
            }, mLiveId, mUserModel.id, setFollowType(), 24, mLiveId);

        }
    }

    /**
     * Computes the state that a tap leads to and returns true for a follow request or false for an
     * unfollow. Example: BE_FOLLOWED gives BOTH and true, while BOTH gives BE_FOLLOWED and false.
     * A null model or an unknown state returns false and leaves mFollowType unchanged.
     */
    private boolean setFollowType() {
        if (null != mUserModel) {
            switch (mUserModel.followType) {
                case FollowType.NONE:// 1已关注，0未关注，3已相互关注，2未关注他人
                    mFollowType = FollowType.FOLLOWED;//点击后该为已关注
                    return true;
                case FollowType.FOLLOWED:
                    mFollowType = FollowType.NONE;//点击后该为未关注
                    return false;
                case FollowType.BE_FOLLOWED:
                    mFollowType = FollowType.BOTH;//点击后该为已关注他人
                    return true;
                case FollowType.BOTH:
                    mFollowType = FollowType.BE_FOLLOWED;//点击后该为未关注他人
                    return false;
            }
        }
        return false;
    }

    /**
     * Ids that createDialog uses to choose among the reason list, the free-text reason and the
     * confirm dialog.
     */
    private static final int DIALOG_CHOSEN_REPORT = 2014;
    private static final int DIALOG_EDITE_REPORT = 2015;
    private static final int DIALOG_SURE_REPORT = 2016;

    private EditText mDirectText;

    /**
     * 举报
     */
    @OnClick(R.id.live_dialog_user_report)
    public void onReport() {
        // The bundle carries report type 3 and the user id through the whole dialog chain; the
        // chosen reason is added later as "which".
        Bundle bundle = new Bundle();
        bundle.putInt("report_type", 3);
        bundle.putInt("report_id", mUserId);
        showDialog(DIALOG_CHOSEN_REPORT, bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always closes the card, so it is never restored on return.
        dismiss();
    }

    public void showDialog(int mDialogId) {
        showDialog(mDialogId, null);
    }

    public void showDialog(int mDialogId, Bundle bundle) {
        Dialog dialog = createDialog(mDialogId, bundle);
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
    }

    protected Dialog createDialog(final int id, final Bundle args) {
        AlertDialog.Builder mDialogBuilder;
        AlertDialog mDialog;
        // On API levels above 10 the builder uses the app's dialog theme.
        if (Build.VERSION.SDK_INT > 10) {
            mDialogBuilder = new AlertDialog.Builder(getContext(), R.style.dialog);
        } else {
            mDialogBuilder = new AlertDialog.Builder(getContext());
        }
        // Reasons are stored 1-based as "which". Only the seventh, "其它", opens the free-text
        // dialog. Example: tapping "欺诈" at index 3 stores 4 and opens the confirm dialog.
        if (id == DIALOG_CHOSEN_REPORT) {
            mDialogBuilder.setTitle("举报").setItems(new String[]{"广告", "恶意灌水",
                    "人身攻击", "欺诈", "色情", "违法犯罪", "其它"}, new DialogInterface.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                    args.putInt("which", (which + 1));
                    if (which + 1 == 7) {
                        showDialog(DIALOG_EDITE_REPORT, args);
                    } else {
                        showDialog(DIALOG_SURE_REPORT, args);
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                }
            });
            mDialog = mDialogBuilder.create();

        } else if (id == DIALOG_SURE_REPORT) {
            mDialogBuilder.setTitle("举报").setMessage("确认举报？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                            int type = args.getInt("report_type");
                            int reportId = args.getInt("report_id");
                            int which_item = args.getInt("which");
                            // A listed reason needs no text, so the message is empty.
                            reportTask(type, reportId, "", which_item);

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                        }
                    });
            mDialog = mDialogBuilder.create();
        } else if (id == DIALOG_EDITE_REPORT) {
            mDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    // Blank input shows a toast and sends nothing. Otherwise the keyboard is
                    // hidden first and the typed text is sent as the message.
                    if (ViewUtil.isNotBlank(mDirectText.getText().toString())) {
                        ViewUtil.hideKeyboard(getActivity());
                        dialog.dismiss();
                        int type = args.getInt("report_type");
                        int reportId = args.getInt("report_id");
                        int which_item = args.getInt("which");
                        reportTask(type, reportId, mDirectText.getText().toString(), which_item);
                    } else {
                        ToastUtils.showToast(getActivity(), "请输入举报理由");
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    getActivity().removeDialog(DIALOG_CHOSEN_REPORT);
                }
            });
            mDialog = mDialogBuilder.create();
            // The edit view is inflated through this dialog's inflater, and its EditText is stored
            // in mDirectText for the positive button to read. That field points to the most
            // recently built free-text dialog.
            mDialog.setView(getDirectFlooridDialog(mDialog));
            mDialog.setTitle("举报理由");
        } else {
            // Any other id gives a bare dialog with no title or buttons.
            mDialog = mDialogBuilder.create();
        }
        return mDialog;

    }

    /**
     * Only success is reported to the user, as a toast; a failed report shows nothing.
     */
    private void reportTask(int type, int reportId, String message, int which) {
        ApiManager.getInstance(getContext()).reportUser(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object object) {
                ToastUtils.showToast(getContext(), "举报成功");
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {

            }
        }, reportId, type, message, which);
    }

    private View getDirectFlooridDialog(AlertDialog alertDialog) {
        LayoutInflater inflater = alertDialog.getLayoutInflater();
        View text = inflater.inflate(R.layout.view_direct_floor_dialog, null);
        mDirectText = (EditText) text.findViewById(R.id.floor_value);
        return text;
    }

    /**
     * onGag receives the shown user's id, and onFollow is called only for follows of the host.
     */
    public interface UserInfoCardListener {
        /**
         * 禁言
         *
         * @param uid
         */
        void onGag(int uid);

        /**
         * 关注
         *
         * @param authorUser
         */
        void onFollow(AuthorUser authorUser);

    }
}

/*
 * Shows a user's profile page: a zoomable header with avatar, name, counts and background, entry
 * rows for orders, coupons, posts, follows, comments, collections and settings, and a blocked
 * notice when the account is locked. updateUI reads the arguments and login state, then either
 * draws the logged-out layout or calls loadData. The profile reply arrives in onTaskSuccess, which
 * drives updateHeaderData, updateItemData, the achievement strip and finally initSurface. mHasLoad
 * is set in loadData and cleared in onTaskFinish, so onResume skips starting a second request
 * while one is pending. A new background goes from the picker or camera through finishEdit, the
 * uploader and updateProfileTask, and report and coin replies also arrive in the same callback.
 */
package com.garrofen.mocha.module.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetFragment;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.app.NewBaseCoinActivity;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.community.AchieveModel;
import com.garrofen.mocha.model.newprofile.NewUserProfileModel;
import com.garrofen.mocha.model.profile.UserMochaBilModel;
import com.garrofen.mocha.model.profile.UserOrderModel;
import com.garrofen.mocha.model.profile.UserUpdateInModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.main.IChildPageMochaLog;
import com.garrofen.mocha.module.main.IMessageCountManage;
import com.garrofen.mocha.module.profile.achieve.AchieveDetailActivity;
import com.garrofen.mocha.module.profile.follow.ProfileFollowActivity;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.module.profile.post.ProfilePublishActivity;
import com.garrofen.mocha.module.profile.pulltozoomview.PullToZoomScrollViewEx;
import com.garrofen.mocha.module.settings.AddressListActivity;
import com.garrofen.mocha.module.settings.FollowListActivity;
import com.garrofen.mocha.module.settings.NewSettings;
import com.garrofen.mocha.module.shopping.order.MyOrderActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.MediaPicker;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.upload.IUploader;
import com.garrofen.mocha.utils.upload.UploaderFactory;
import com.garrofen.mocha.utils.upload.UrlUploadCallback;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.UserHeadView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is itself the network callback for several requests, so onTaskSuccess has to tell
 * the results apart by their runtime type.
 */
public class ProfileFragment extends BaseNetFragment implements IChildPageMochaLog {
    /**
     * True from loadData until onTaskFinish; onResume does not reload while it is set.
     */
    private boolean mHasLoad;
    /**
     * The title bar id comes from another package's R class, so the inflated layout must contain a
     * view with that id for the binding to find it.
     */
    @BindView(com.alibaba.mobileim.R.id.title_bar)
    View mTitleBar;
    @BindView(R.id.title_layout)
    View mTitleLayout;
    @BindView(R.id.title_left_btn)
    ImageView mTitleLeftBtn;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.title_right_btn)
    ImageView mTitleRightBtn;

    /**
     * Argument key for the shown user's id; when the key is absent, the logged-in user's id is
     * used.
     */
    public static final String EXTRA_UID = "uid";

    /**
     * Argument key for the other-user flag; showFollowManager passes the same key on to
     * FollowListActivity.
     */
    public static final String EXTRA_OTHER_USER = "view_mode";
    private TextView mMyMochaAttention, mMyMochaDes;
    private UserHeadView mProfilePhoto;
    private TextView mUserName, mLoginButton;

    private RelativeLayout mLayoutView;
    private View mAchieveLayout;
    private RecyclerView mAchieveRecyclerView;

    // 个人信息背景
    private SimpleDraweeView mProfileBg;

    @BindView(R.id.scroll_view)
    PullToZoomScrollViewEx mScrollView;

    // 头像上面包含的布局
    private View mUserLayout,mMemberImg;

    // 优惠券，我的关注，订单等
    private LinearLayout mUserView, mSettingView;
    private View mBeautyletterView;
    private View mOrderView, mCouponsView, mPublishView, mFollowView,mCommentView,mCollectedView;

    private TextView mNotCommentCount, mPendingCount, mPaidCount, mDeliveryCount;
    private TextView mPublishViewCount, mFollowViewCount,mCommentViewCount,mCollectedCount;
    private MyImageLoader mImageLoader;
    /**
     * Set when the user starts picking a new background; while it is set, updateHeaderData leaves
     * the background view alone, so the server image does not replace the local pick. It is
     * cleared only when the picker returns without RESULT_OK.
     */
    private boolean mIsRefreshBg;

    private NewUserProfileModel mUserProfileModel;
    /**
     * Id of the profile being shown, refreshed from the arguments on every updateUI run.
     */
    private int mViewId;
    /**
     * mIsViewOtherUser is reset by updateUI when the argument id equals the logged-in id;
     * mIsBoxMember follows whether the last loaded profile carried a box card.
     */
    private boolean mIsViewOtherUser,mIsBoxMember;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to decide
     * between reloading and rerunning updateUI.
     */
    private static final int REQUEST_EDIT_PROFILE = 30000;
    private static final int FOLLOWMANAGER = 40000;
    private static final int REQUEST_CODE_SETTINGS = 20000;


    private View mAllItemLayout;// 我的关注、评论、发布等内容
    private View mBlockedLayout;
    private TextView mBlockedTexts;
    /**
     * Copied from the profile's isLocked on each successful load, and forced to 0 for the
     * logged-out layout.
     */
    private int mIsLocked;// 1已屏蔽，0未屏蔽
    /**
     * Absolute path reserved for the camera output before the capture intent starts; the camera
     * result handler reads it back.
     */
    private String mNewImgName;

    /**
     * Kept so that onDestroy can stop an upload that is still running.
     */
    private IUploader mUploader;
    /**
     * Remote URL of the uploaded background; getNewProfileModel sets the background field only
     * when this is non-null.
     */
    private String mUpFinish = null;

    /**
     * Runs delayed work: the coin gain after 800 ms and the second keyboard hide after the
     * report-reason dialog.
     */
    private Handler mHandler = new Handler();

    /**
     * Request codes for the image sources and the crop step. The dialog ids below form a separate
     * numbering passed to createDialog, so DIALOG_CHOOE_BG sharing the value 2 with the camera
     * code does not clash.
     */
    public static final int REQUEST_CODE_PHOTO = 36865;// 相册
    private static final int REQUEST_CODE_CAMERA = 2;// 相机
    private static final int REQUEST_CODE_CROP = 3;
    private static final int DIALOG_IMPORT_CODE = 1;
    private static final int DIALOG_CHOOE_BG = 2;
    private static final int DIALOG_CHOSEN_REPORT = 2014;
    private static final int DIALOG_EDITE_REPORT = 2015;
    private static final int DIALOG_SURE_REPORT = 2016;
    private static final int DIALOG_SURE_BLOCK = 2017;
    /**
     * Prepended to local paths to build the camera output Uri and the image loader's source
     * string.
     */
    private static final String FILE_PREFIX = "file://";
    private static final String APP_STORES = "VIVO, vivo";
    private static final int REQUEST_CODE_LOGIN = 10011;
    private static final int REQUEST_CODE_ORDER = 10012;


    /**
     * Creates the fragment with no arguments, so updateUI shows the logged-in user's own profile.
     */
    public static ProfileFragment newSelfProfileInstance() {
        return new ProfileFragment();
    }

    /**
     * If an upgrade refresh is pending and no load is in flight, the profile is refetched through
     * refreshLevelInfo, which clears the flag on success. Otherwise updateUI runs again, so every
     * resume without a pending request refetches the profile or redraws the logged-out state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAuthManager != null && mAuthManager.isUpgradeRefresh() && !mHasLoad) {
            refreshLevelInfo();
        } else {
            if (!mHasLoad) {
                updateUI();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops any background upload that is still running before the fragment is destroyed.
        if (mUploader != null) {
            mUploader.stopUpload();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.profile_fragment_profile;
    }

    @Override
    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);
        // The full-page loading layout goes up before the views are built; initViews ends with
        // updateUI, which starts the first load.
        showFullLoadingLayout();

        mImageLoader = MyImageLoader.getInstance(mContext);
        initViews(view);
    }

    /**
     * Builds the three parts of the zoom scroll view (header, zoomable background and scrollable
     * content) from separate layouts, then looks up each child view in the part that holds it.
     * These lookups must finish before setHeader, the click setup and updateUI, because all of
     * them use these fields.
     */
    protected void initViews(View contentView) {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.profile_head_view, null, false);
        View zoomView = LayoutInflater.from(getContext()).inflate(R.layout.profile_zoom_view, null, false);
        View scrollContentView = LayoutInflater.from(getContext()).inflate(R.layout.profile_content_view, null, false);
        mScrollView.setHeaderView(headView);
        // The title layout is handed over with the zoom view; the title visibility callbacks
        // registered in setHeader relate to it.
        mScrollView.setZoomView(zoomView, (ImageView) zoomView.findViewById(R.id.iv_zoom2), mTitleLayout);
        mScrollView.setScrollContentView(scrollContentView);

        mProfileBg = (SimpleDraweeView) zoomView.findViewById(R.id.iv_zoom1);
        // 上面包含的布局
        mLayoutView = (RelativeLayout) contentView.findViewById(R.id.layout_view);
        mUserLayout = headView.findViewById(R.id.name_layout);
        mUserName = (TextView) headView.findViewById(R.id.user_name);
        mProfilePhoto = (UserHeadView) headView.findViewById(R.id.profile_photo);
        mMyMochaAttention = (TextView) headView.findViewById(R.id.my_mocha_attention);
        mMyMochaDes = (TextView) headView.findViewById(R.id.my_mocha_des);
        mLoginButton = (TextView) headView.findViewById(R.id.login_button);
        mMemberImg = headView.findViewById(R.id.box_member_img);
        mAchieveLayout = scrollContentView.findViewById(R.id.achieve_layout);
        mAchieveRecyclerView = (RecyclerView) scrollContentView.findViewById(R.id.achieve_recyclerview);
        mUserView = (LinearLayout) scrollContentView.findViewById(R.id.user_view);
        mSettingView = (LinearLayout) scrollContentView.findViewById(R.id.setting_view);
        mBeautyletterView = scrollContentView.findViewById(R.id.beautyletter_layout);
        mOrderView = scrollContentView.findViewById(R.id.order_view);
        mNotCommentCount = (TextView) scrollContentView.findViewById(R.id.notcomment_count);
        mPendingCount = (TextView) scrollContentView.findViewById(R.id.pending_count);
        mPaidCount = (TextView) scrollContentView.findViewById(R.id.paid_count);
        mDeliveryCount = (TextView) scrollContentView.findViewById(R.id.delivery_count);
        mCouponsView = scrollContentView.findViewById(R.id.coupons_view);
        mFollowView = scrollContentView.findViewById(R.id.follow_view);
        mFollowViewCount = (TextView) scrollContentView.findViewById(R.id.profile_follow_count);
        mPublishView = scrollContentView.findViewById(R.id.post_view);
        mPublishViewCount = (TextView) scrollContentView.findViewById(R.id.profile_post_count);
        mCommentView = scrollContentView.findViewById(R.id.comment_view);
        mCommentViewCount = (TextView) scrollContentView.findViewById(R.id.profile_comment_count);
        mCollectedView = scrollContentView.findViewById(R.id.collect_view);
        mCollectedCount = (TextView) scrollContentView.findViewById(R.id.profile_collect_count);
        mAllItemLayout = scrollContentView.findViewById(R.id.all_item_layout);
        mBlockedLayout = scrollContentView.findViewById(R.id.blocked_layout);
        mBlockedTexts = (TextView) scrollContentView.findViewById(R.id.blocked_texts);
        setHeader();
        initHeaderClick();
        initContentViewClick();
        updateUI();
    }

    /**
     * Decides whose profile to show and picks a path. Another user's profile is loaded with the
     * personal rows hidden, your own profile is loaded when you are logged in, and otherwise the
     * logged-out layout is drawn with no request. Example: arguments uid 42 with view_mode true,
     * while logged in as 42, turn into a self view.
     */
    private void updateUI() {

        if (getArguments() != null) {
            // A missing uid falls back to the logged-in id, and a missing flag means the page
            // shows your own profile.
            mViewId = getArguments().getInt(EXTRA_UID, mAuthManager.getUid());
            mIsViewOtherUser = getArguments().getBoolean(EXTRA_OTHER_USER, false);
        } else {
            mViewId = mAuthManager.getUid();
            mIsViewOtherUser = false;
        }
        // 看别人的UI

        if (mIsViewOtherUser) {
            // Opening your own id through the other-user entry counts as a self view, so the
            // personal rows stay visible.
            if (mAuthManager.isLoggedIn() && mAuthManager.getUid() == mViewId) {
                mIsViewOtherUser = false;
                loadData();
            } else {
                updateOtherHeaderData();
                loadData();
            }
        }
        //看自己的UI
        else {
            // 已经登录
            if (mAuthManager.isLoggedIn()) {
                loadData();
            }
            // 未登录
            else {
                initProfileLayout();

                // The logged-out state is never locked, so initSurface shows the normal self
                // layout.
                mIsLocked = 0;
                initSurface();
            }
        }
    }

    /**
     * 初始化view
     */
    protected void initSurface() {
        // Runs after each profile reply and for the logged-out state. A locked account gets the
        // blocked layout whoever it belongs to; otherwise the layout follows mIsViewOtherUser.
        mTitleBar.setVisibility(View.VISIBLE);
        if (mIsLocked == 1) {
            setLockedView();
        } else {
            if (!mIsViewOtherUser) {
                setViews(false);
            } else {
                if (mIsViewOtherUser) {
                    setViews(true);
                }
            }
        }
    }

    /**
     * 设置文本
     */
    private void setTexts() {
        // Makes the part of the blocked message that matches the clickable resource string
        // tappable and colored. That string must occur inside the full message, because its
        // indexOf position bounds both spans. Tapping it opens a fixed post in
        // PostDetailsActivity.
        String texts = mContext.getResources().getString(R.string.blocked_text);
        String clickableText = mContext.getResources().getString(R.string.blocked_text_clic);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(texts);
        ForegroundColorSpan clickSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mocha));
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PostDetailsActivity.start(mContext, 732557);
            }
        }, texts.indexOf(clickableText), texts.indexOf(clickableText) + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(clickSpan, texts.indexOf(clickableText), texts.indexOf(clickableText) + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBlockedTexts.setText(spanBuilder);
        // The clickable span only receives taps once the link movement method is installed.
        mBlockedTexts.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置相关显示
     *
     * @param isOther 是否是别人
     */
    private void setViews(boolean isOther) {
        // The other-user view hides the personal rows, settings and feedback. The self view
        // restores the entry rows, clears the title strike-through added by addDeleteLine, hides
        // the blocked notice and turns header zoom back on after setLockedView disabled it.
        if (isOther) {
            //下面看别人的显示
            mUserView.setVisibility(View.GONE);
            mSettingView.setVisibility(View.GONE);
            mFeedBackTxt.setVisibility(View.GONE);
        } else {
            mAllItemLayout.setVisibility(View.VISIBLE);
            // setFlags(0) removes every paint flag at once, the strike-through among them.
            mTitleTv.getPaint().setFlags(0);
            mBlockedLayout.setVisibility(View.GONE);
            mScrollView.setZoomEnabled(true);
            mFeedBackTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置屏蔽的view
     */
    private void setLockedView() {

        // Hides all entry rows and the achievement strip, shows the blocked text and freezes the
        // header zoom. setViews(false) undoes all of this except the strip, which the next
        // updateAchieveRecycler sets again.
        setTexts();
        mAllItemLayout.setVisibility(View.GONE);
        mBlockedLayout.setVisibility(View.VISIBLE);
        mScrollView.setZoomEnabled(false);
        mAchieveLayout.setVisibility(View.GONE);
    }

    protected void initHeaderClick() {
        // One listener serves all the header views and branches on the view id.
        HeaderClickListener clickListener = new HeaderClickListener();
        mLayoutView.setOnClickListener(clickListener);
        mTitleLeftBtn.setOnClickListener(clickListener);
        mProfilePhoto.setOnClickListener(clickListener);
        mMyMochaAttention.setOnClickListener(clickListener);
        mMyMochaDes.setOnClickListener(clickListener);
        mLoginButton.setOnClickListener(clickListener);
        // The right title button reports the shown user. report_type 3 and report_id mViewId
        // travel in this bundle through the report dialogs to reportTask.
        mTitleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mAuthManager.isLoggedIn()) {
                    login();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("report_type", 3);
                    bundle.putInt("report_id", mViewId);
                    showDialog(DIALOG_CHOSEN_REPORT, bundle);
                }
            }
        });
        // A long press offers device blocking only to logged-in users with the VIP privilege; it
        // returns false, so the long press is not marked as consumed.
        mTitleRightBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!mAuthManager.isLoggedIn()) {
                    login();
                } else {
                    if (mAuthManager.isVipPrivilege()) {
                        showDialog(DIALOG_SURE_BLOCK);
                    }
                }
                return false;
            }
        });
    }

    /**
     * All entry rows and the box member badge share one ContentClickListener, which branches on
     * the view id.
     */
    protected void initContentViewClick() {
        ContentClickListener clickListener = new ContentClickListener();
        mPublishView.setOnClickListener(clickListener);
        mFollowView.setOnClickListener(clickListener);
        mCommentView.setOnClickListener(clickListener);
        mCollectedView.setOnClickListener(clickListener);
        mOrderView.setOnClickListener(clickListener);
        mCouponsView.setOnClickListener(clickListener);
        mSettingView.setOnClickListener(clickListener);
        mBeautyletterView.setOnClickListener(clickListener);
        mMemberImg.setOnClickListener(clickListener);
    }

    /**
     * Bound by annotation, unlike most views here, which are looked up in initViews; setViews and
     * the title color callbacks both change it.
     */
    @BindView(R.id.profile_txt_feedback)
    TextView mFeedBackTxt;

    /**
     * 初始化背景图片
     */
    protected void setHeader() {
        // Sizes the header to the full screen width at a 16:9 ratio. For a 1080 px wide screen,
        // the height is (int)(9 × 67.5) = 607 px.
        int screenWidth = ViewUtil.getScreenWidth(mContext);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth, (int) (9.0F * (screenWidth / 16.0F)));
        mScrollView.setHeaderLayoutParams(headerParams);
        // Over the header, the title text, feedback text and left icon are white; once the title
        // becomes visible they switch to the title bar colors and the gray icon.
        mScrollView.setOnTitleVisibleChangeListener(new PullToZoomScrollViewEx.OnTitleVisibleChangeListener() {
            @Override
            public void onVisible() {
                mTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bar_text));
                mFeedBackTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bar_side_text));
                mTitleLeftBtn.setImageResource(R.drawable.admin_icon_gray);
            }

            @Override
            public void onInvisible() {
                mTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mFeedBackTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mTitleLeftBtn.setImageResource(R.drawable.admin_icon_white);
            }
        });
        // Starts in the over-header look before any scroll callback arrives.
        mTitleLeftBtn.setImageResource(R.drawable.admin_icon_white);
    }

    /**
     * 未登录时的默认布局
     */
    private void initProfileLayout() {
        // Resets the header to the logged-out look: default avatar, login button, welcome text, no
        // counts, no achievements and the default background. It also drops the cached profile, so
        // later code sees no model.
        mProfilePhoto.resetHead();
        mLoginButton.setVisibility(View.VISIBLE);
        mMyMochaDes.setText(mContext.getResources().getString(R.string.profile_welcome));
        mCollectedCount.setVisibility(View.GONE);
        mCommentViewCount.setVisibility(View.GONE);
        mPublishViewCount.setVisibility(View.GONE);
        mFollowViewCount.setVisibility(View.GONE);
        mUserLayout.setVisibility(View.GONE);
        mAchieveLayout.setVisibility(View.GONE);

        mTitleBar.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(mContext.getResources().getString(R.string.profile_title_text));
        setDefaultBackground();
        mUserProfileModel = null;
        mDeliveryCount.setVisibility(View.GONE);
        mPaidCount.setVisibility(View.GONE);
        mPendingCount.setVisibility(View.GONE);
        mNotCommentCount.setVisibility(View.GONE);
        // A logged-out user is never a box member, so setMochaBoxImg hides the badge.
        mIsBoxMember = false;
        setMochaBoxImg();

        // Passes a null result to the base success handler, because this path makes no network
        // request.
        super.onTaskSuccess(null);
    }

    /**
     * 魔盒是否显示
     */
    private void setMochaBoxImg() {
        // The badge is shown only when the stored showMochaBoxVip preference is true and the user
        // is a box member; every other combination hides it.
        if (PreferenceUtils.getBoolean(getContext(), "showMochaBoxVip", false)) {
            mMemberImg.setVisibility(View.VISIBLE);
            if (mIsBoxMember) {
                mMemberImg.setVisibility(View.VISIBLE);
            } else {
                mMemberImg.setVisibility(View.GONE);
            }
        } else {
            mMemberImg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置背景图
     */
    private void setDefaultBackground() {
        // Loads the bundled background; used when logged out and when a profile has neither a
        // background nor an avatar.
        MyImageLoader.getInstance(mContext).loadResource(mProfileBg, R.drawable.profiles_bg3);
    }

    /**
     * 看别人时隐藏个人入口
     */
    private void updateOtherHeaderData() {
        // Only the personal rows are hidden here; settings and feedback are hidden later by
        // setViews(true).
        mUserView.setVisibility(View.GONE);
    }

    /**
     * 显示消息
     */
    private void showMsgWithH5(String url) {
        // Opens the given URL in the browser activity for logged-in users; otherwise it starts
        // login.
        if (!mAuthManager.isLoggedIn()) {
            login();
        } else {
            BrowserActivity.openPersonalDetailUrl(url, getContext());
        }
    }

    /**
     * 显示优惠券列表
     */
    private void showCouponList() {

        if (!mAuthManager.isLoggedIn()) {
            login();
        } else {
            BrowserActivity.openUrl(StoragePaths.COUPON_URL, false, mContext);
        }
    }

    /**
     * 显示订单列表
     */
    private void showOrderList() {
        // Started for a result, so returning with RESULT_OK reloads the profile and its order
        // counts.
        if (!mAuthManager.isLoggedIn()) {
            login();
        } else {
            startActivityForResult(new Intent(getContext(), MyOrderActivity.class), REQUEST_CODE_ORDER);
        }
    }

    /**
     * 编辑个人地址
     */
    private void editAddress() {
        if (!mAuthManager.isLoggedIn()) {
            login();
        } else {
            startActivity(new Intent(getContext(), AddressListActivity.class));
        }
    }

    /**
     * 清除消息数
     */
    private void clearMessageNumber() {
        // Only runs when the host activity implements the message count interface.
        if (getActivity() != null && getActivity() instanceof IMessageCountManage) {
            ((IMessageCountManage) getActivity()).clearMessageCount();
        }
    }

    /**
     * 打开设置
     */
    private void openSettings() {
        // In other-user mode, the settings button closes the host activity instead. For your own
        // profile, a cached non-empty phone number is passed to settings, and a loaded profile
        // with a null or empty number marks the account as unbound. With no profile loaded,
        // neither happens.
        if (mIsViewOtherUser) {
            getActivity().finish();
        } else {
            TCAgent.onEvent(mContext, "打开设置");
            Intent intent = new Intent(mContext, NewSettings.class);
            if(mUserProfileModel !=null){
            String phone = mUserProfileModel.phoneNo;if (phone != null && !phone.equals("")){intent.putExtra("phoneNo", phone);
            }else {mAuthManager.setBind(false);
            }}
            // Returning with RESULT_OK reruns the whole of updateUI, not just a reload.
            startActivityForResult(intent, REQUEST_CODE_SETTINGS);
        }
    }

    /**
     * 进入编辑个人信息
     */
    private void clickPhoto() {
        // Passes the cached profile to the editor; it is null before the first load. RESULT_OK
        // reloads the profile.
        if (!mAuthManager.isLoggedIn()) {
            login();
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), EditProfileActivity.class);
            intent.putExtra("user_model", mUserProfileModel);
            startActivityForResult(intent, REQUEST_EDIT_PROFILE);
        }
    }

    /**
     * 图片详情
     */
    private void imageBrower(int position, ArrayList<String> urls) {
        // Opens the preview at the given index; the new-task flag allows mContext to start it even
        // when mContext is not an activity.
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * 登录
     */
    protected void login() {
        // Started for a result, so a successful login reruns updateUI.
        startActivityForResult(new Intent(getContext(), Login.class), REQUEST_CODE_LOGIN);
    }

    /**
     * 我的关注
     */
    private void showFollowManager() {
        // Allowed when viewing another user or when logged in. The list gets the view mode, the
        // shown id and from_type 1, and RESULT_OK reloads the profile.
        if (mIsViewOtherUser || mAuthManager.isLoggedIn()) {
            Intent intent = new Intent(getContext(), FollowListActivity.class);
            intent.putExtra("view_mode", mIsViewOtherUser);
            intent.putExtra("data_id", mViewId);
            intent.putExtra("from_type", 1);
            startActivityForResult(intent, FOLLOWMANAGER);
        } else {
            login();
        }
    }

    /**
     * 更新内部item
     */
    private void updateItemData(NewUserProfileModel userModel) {

        //right text
        UserOrderModel data = userModel.order;
        // The order badges change only when the reply has an order block; otherwise they keep
        // their previous text and visibility.
        if (null != data) {

            // Each badge shows its label followed by the count, and is hidden when the count is
            // zero.
            isValid(mDeliveryCount, data.fahuoCount, mContext.getResources().getString(R.string.profile_delivery_text));
            isValid(mPaidCount, data.yifuCount, mContext.getResources().getString(R.string.profile_paid_text));
            isValid(mPendingCount, data.daifuCount, mContext.getResources().getString(R.string.profile_pending_text));
            isValid(mNotCommentCount, data.notCommentCount, mContext.getResources().getString(R.string.profile_not_comment_text));
        }

        // item
        mCollectedCount.setVisibility(View.VISIBLE);
        mPublishViewCount.setVisibility(View.VISIBLE);
        mFollowViewCount.setVisibility(View.VISIBLE);
        // Each line joins per-type parts with single spaces, and zero parts become empty strings.
        // With 0 videos, 2 posts plus 1 photo collection and 0 answers, the collect line is a
        // space, the post label with 3, then a trailing space.
        mCollectedCount.setText(isCountValid(userModel.collectVideoCount, mContext.getResources().getString(R.string.profile_video_text)) + " "
                + isCountValid(userModel.collectPostCount + userModel.photoCollectCountV7, mContext.getResources().getString(R.string.profile_post_text)) + " "
                + isCountValid(userModel.answerCollectCount, mContext.getResources().getString(R.string.profile_question_text)));
        // Published posts and photo posts are summed into one part; subjects and questions stay
        // separate.
        mPublishViewCount.setText(isCountValid(userModel.writeVideoCount, mContext.getResources().getString(R.string.profile_video_text)) + " "
                + isCountValid(userModel.subjectPublishCount, mContext.getResources().getString(R.string.profile_post_subject)) + " "
                + isCountValid(userModel.publishPostCount + userModel.photoPublishCount, mContext.getResources().getString(R.string.profile_post_text)) + " "
                + isCountValid(userModel.qapublishCount, mContext.getResources().getString(R.string.profile_question_text)));
        mFollowViewCount.setText(isCountValid(userModel.followCount, mContext.getResources().getString(R.string.mocha_user)) + " "
                + isCountValid(userModel.questionFollowCount, mContext.getResources().getString(R.string.profile_question_text)));

    }

    /**
     * The text is set even when the count is zero, so the view is hidden with that zero text in
     * it. Example: value 0 hides the view; value 5 shows the label followed by 5.
     */
    private void isValid(TextView textView, int value, String str) {
        textView.setText(str + value);
        if (value == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param value 验证字符串
     * @return 验证后的结果
     */
    private String isCountValid(int value, String str) {

        // Zero gives an empty string, which is why the joined lines can carry extra spaces. Any
        // other value, negatives included, becomes the label followed by the number.
        if (value == 0) {
            return "";
        } else {
            return str + value;
        }
    }

    /**
     * 更新 title和 header
     */
    private void updateHeaderData(NewUserProfileModel userModel) {

        // Switches the header to the logged-in look: name, follow and fan counts, signature or
        // welcome text, avatar, role badge and background.
        mLoginButton.setVisibility(View.GONE);
        mUserLayout.setVisibility(View.VISIBLE);
        mUserName.setText(userModel.userName);
        // The title is shown only when the source-id setting is on; otherwise it is hidden.
        if (mAuthManager.isShowSourceId()) {
            mTitleTv.setVisibility(View.VISIBLE);
            // The id in the title is the viewed user's id, mViewId.
            mTitleTv.setText(userModel.userName + "(id:" + mViewId + ")");
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
        // Adds a strike-through only for locked accounts; it runs after the title text is set.
        addDeleteLine(mTitleTv);

        mMyMochaAttention.setText(String.valueOf(userModel.followCount) + "关注 | " + String.valueOf(userModel.fansCount) + "茶粉");
        if (!TextUtils.isEmpty(userModel.signature)) {
            mMyMochaDes.setText(userModel.signature);
        } else {
            mMyMochaDes.setText(mContext.getResources().getString(R.string.profile_welcome));
        }
        // For a locked account, the description is replaced with the blocked text, overriding the
        // signature set just above.
        if (mIsLocked == 1) {
            mMyMochaDes.setText(mContext.getResources().getString(R.string.blocked));
        }

        mProfilePhoto.setHeadImage(userModel.photoURL);

        // Background choice, in order: the profile's bgImgUrl, then the avatar scaled to screen
        // width, then the bundled default. The whole choice is skipped while mIsRefreshBg marks a
        // local pick.
        if (!mIsRefreshBg) {

            if (TextUtils.isEmpty(userModel.bgImgUrl)) {
                if (!TextUtils.isEmpty(userModel.photoURL)) {
                    mImageLoader.loadResized(mProfileBg, userModel.photoURL, ViewUtil.getScreenWidth(mContext));
                } else {
                    setDefaultBackground();
                }
            } else {
                mImageLoader.loadResized(mProfileBg, userModel.bgImgUrl, ViewUtil.getScreenWidth(mContext));
            }
        }

        mProfilePhoto.setUserBadge(userModel.roleImg, null);

        // Any non-null box card counts as membership; the 1/0 flag is stored in the auth manager
        // before the badge is refreshed.
        mIsBoxMember = userModel.mochaBoxCard == null ? false : true;
        mAuthManager.setBoxMember(mIsBoxMember ? 1 : 0);
        setMochaBoxImg();
    }

    /**
     * 添加删除线
     */
    private void addDeleteLine(TextView textView) {
        // Changes the TextView's own paint, so the strike stays through later text changes until
        // setViews(false) clears the flags.
        if (mIsLocked == 1) {
            textView.getPaint().setStrokeWidth(10f);
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textView.getPaint().setAntiAlias(true);  //去除锯齿
        }
    }

    /**
     * 创建dialog
     */
    protected Dialog createDialog(int id, final Bundle bundle) {

        // Builds the dialog for an id but does not show it. The report dialogs form a chain: the
        // reason list leads to either the reason-entry dialog or the confirm dialog, and all of
        // them share the caller's bundle.
        AlertDialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        if (id == DIALOG_IMPORT_CODE) {//邀请码

            // The invite code field is kept in mEditText so that the OK handler can read it and
            // clear it.
            mEditText = new EditText(getContext());

            mEditText.setHint(getString(R.string.task_import_code_hit));
            alertDialog = builder.setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info).setView(mEditText).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //提交邀请码
                    if (!mEditText.getText().toString().equals("")) {
                        // Non-empty text is sent to the server and the field is cleared; empty
                        // text only shows a failure toast.
                        postToCode(mEditText.getText().toString());
                        mEditText.setText("");
                    } else {
                        ToastUtils.showMessage(getContext(), R.string.exchange_fail);
                    }
                }
            }).setNegativeButton(getString(R.string.cancle), null).create();
        }//更换背景
        else if (id == DIALOG_CHOOE_BG) {

            alertDialog = builder.setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info)
                    .setItems(new String[]{"从相册选取", "拍照"}, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Item 0 picks from the gallery; item 1 reserves a file path and
                            // starts the camera with that path as its output.
                            switch (which) {
                                case 0:
                                    MediaPicker.pickImage(getActivity(), REQUEST_CODE_PHOTO);
                                    break;
                                case 1:
                                    // The path has to be stored before the camera starts, because
                                    // the camera result handler reads mNewImgName rather than the
                                    // returned intent.
                                    mNewImgName = getPhotoPath();
                                    chooseImgByTake(Uri.parse(FILE_PREFIX + mNewImgName));
                                    break;
                            }
                        }
                    }).setNegativeButton("取消", null).create();
        }//举报
        else if (id == DIALOG_CHOSEN_REPORT) {
            // Needs a non-null bundle, such as the one built by the title button, because the item
            // handler writes the chosen reason into it.
            alertDialog = builder.setTitle("举报")
                    .setItems(new String[]{"广告", "恶意灌水", "人身攻击", "欺诈", "色情", "违法犯罪", "其它"}, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // List indexes 0..6 become reasons 1..7. Reason 7, the last item, asks
                            // for typed text; the others go straight to confirmation. Example: the
                            // third item gives which 3, and after confirming, reportTask(3, id,
                            // "", 3).
                            which = which + 1;
                            bundle.putInt("which", which);
                            if (which == 7) {//其它的时候

                                showDialog(DIALOG_EDITE_REPORT, bundle);

                            } else {//选中 广告等六个选中
                                showDialog(DIALOG_SURE_REPORT, bundle);
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).create();

        }//输入举报理由
        else if (id == DIALOG_EDITE_REPORT) {

            // The OK handler reads mDirectText, which getDirectFlooridDialog assigns after the
            // builder creates the dialog and before it is shown.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Non-blank text hides the keyboard, closes the dialog and sends the report
                    // with that text; blank text sends nothing and only shows a toast.
                    if (ViewUtil.isNotBlank(mDirectText.getText().toString())) {
                        ViewUtil.hideKeyboard(getActivity());
                        dialog.dismiss();
                        int reportType = bundle.getInt("report_type");
                        int reportId = bundle.getInt("report_id");
                        int inSelect = bundle.getInt("which");
                        reportTask(reportType, reportId, mDirectText.getText().toString(), inSelect);
                    } else {
                        ToastUtils.showToast(mContext, "请输入举报理由");
                    }


                    // A second keyboard hide runs 300 ms later on every OK press, whichever branch
                    // ran.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtil.hideKeyboard(getActivity());
                        }
                    }, 300);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().removeDialog(DIALOG_CHOSEN_REPORT);
                    ViewUtil.hideKeyboard(getActivity());

                }
            });
            alertDialog = builder.create();
            // The reason view is inflated with the dialog's own inflater and attached after
            // create, then the title is set.
            alertDialog.setView(getDirectFlooridDialog(alertDialog));
            alertDialog.setTitle("举报理由");

        }//确定举报
        else if (id == DIALOG_SURE_REPORT) {

            // Confirming sends the stored reason with an empty message.
            builder.setTitle("举报").setMessage("确认举报？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    int reportType = bundle.getInt("report_type");
                    int reportId = bundle.getInt("report_id");
                    int inSelect = bundle.getInt("which");
                    reportTask(reportType, reportId, "", inSelect);

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog = builder.create();
        }//屏蔽设备
        else if (id == DIALOG_SURE_BLOCK) {
            // Confirming blocks the shown user through blockUser.
            builder.setTitle("屏蔽设备").setMessage("确认屏蔽？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().removeDialog(DIALOG_SURE_REPORT);
                    blockUser();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().removeDialog(DIALOG_SURE_REPORT);
                }
            });
            alertDialog = builder.create();
        } else {
            // Unknown ids get an empty alert dialog, never null.
            alertDialog = builder.create();
        }
        return alertDialog;

    }

    public void showDialog(int id) {
        showDialog(id, null);
    }

    /**
     * Builds a new dialog on every call and shows it through the analytics agent's wrapper; no
     * dialog instance is kept.
     */
    public void showDialog(int id, Bundle bundle) {
        Dialog dialog = createDialog(id, bundle);
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
    }

    /**
     * 举报任务
     */
    private void reportTask(int reportType, int reportId, String reportMsg, int inSelect) {
        // This fragment is the callback, so a reply that is neither a profile nor a bill model
        // reaches the last branch of onTaskSuccess and shows the report success toast.
        ApiManager.getInstance(mContext).reportUser(this, reportId, reportType, reportMsg, inSelect);
    }

    private EditText mEditText, mDirectText;

    /**
     * Stores the reason field in mDirectText so the OK handler can read it.
     */
    private View getDirectFlooridDialog(AlertDialog dialog) {
        LayoutInflater inflater = dialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.view_direct_floor_dialog, null);
        mDirectText = (EditText) layout.findViewById(R.id.floor_value);

        return layout;
    }

    /**
     * 兑换码
     */
    private void postToCode(String conde) {
        // Refreshes mAuthManager from PreferenceStore before sending the code. Success shows a
        // toast; the failure and finish handlers do nothing.
        mAuthManager = PreferenceStore.getInstance(getContext());
        ApiManager.getInstance(mContext).profileInviteCode(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                ToastUtils.showToast(mContext,R.string.profile_exchange_success);
            }

            @Override
            public void onTaskFailed(GsonModel model) {

            }

            @Override
            public void onTaskFinish() {

            }
        }, conde);
    }

    /**
     * 增加鹿豆，有提示内容时只显示提示
     */
    private void addCoins(UserMochaBilModel model) {
        // A non-blank server message is shown in place of the coin gain. Otherwise, after 800 ms,
        // the host activity receives mochaBill if it is a coin activity; the activity is read
        // inside the delayed task because the fragment may be detached by then.
        if (model.content != null && model.content.trim().length() > 0) {
            ToastUtils.showToast(mContext, model.content);
        } else {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (getActivity() != null) {
                        if (getActivity() instanceof NewBaseCoinActivity) {
                            ((NewBaseCoinActivity) getActivity()).gainCoins(model.mochaBill);

                        }
                    }
                }
            }, 800);
        }

    }

    /**
     * 屏蔽用户
     */
    private void blockUser() {
        // Blocks the user in mViewId; the loading layout stays up until the request finishes,
        // whether it succeeds or fails.
        showLoadingLayout();
        ApiManager.getInstance(mContext).blockUser(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                ToastUtils.showToast(mContext, "屏蔽成功");
            }

            @Override
            public void onTaskFailed(GsonModel model) {
                ToastUtils.showToast(mContext, "屏蔽失败");
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, mViewId);
    }

    @Override
    public void addOnShowMochaLog() {
        // Reads the viewed id straight from the arguments, falling back to the stored uid, so
        // logging does not depend on updateUI having run.
        int  myId = PreferenceStore.getInstance(getContext()).getUid();
        int viewId = getArguments()!=null? getArguments().getInt(EXTRA_UID,myId):myId;
        EventLogger.logEvent(getContext(), "ProfileActicvity", "", String.valueOf(viewId));
    }

    /**
     * 等级信息刷新
     */
    private void refreshLevelInfo() {
        // Fetches the profile with its own callback. A non-null reply goes through the fragment's
        // onTaskSuccess and then clears the upgrade flag; a failure leaves the flag set, so the
        // next onResume tries again. This path never sets mHasLoad.
        showLoadingLayout();
        ApiManager.getInstance(getContext()).getNewProfile(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                NewUserProfileModel userProfileModel = (NewUserProfileModel) data;
                if (userProfileModel != null) {
                    ProfileFragment.this.onTaskSuccess(userProfileModel);
                    mAuthManager.setUpgradeRefresh(false);
                }
            }

            @Override
            public void onTaskFailed(GsonModel model) {

            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, mViewId);
    }


    /**
     * 选取照相
     */
    private void chooseImgByTake(Uri imgUri) {
        // The camera writes the full image to imgUri; onActivityResult only checks RESULT_OK and
        // then handles the stored path.
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        it.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(it, REQUEST_CODE_CAMERA);
    }

    /**
     * 生成拍照图片的保存路径
     */
    @SuppressLint("SimpleDateFormat")
    private String getPhotoPath() {
        // Creates the photo directory if needed and names the file after the current time to the
        // second: a two-digit year, then month, day, hour, minute and second, followed by .jpg.
        // Two captures within the same second get the same path.
        String strFile = StoragePaths.PHOTO_DIR;
        File file = new File(strFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        String fileName = format.format(date) + ".jpg";
        File img = new File(StoragePaths.PHOTO_DIR, fileName);
        return img.getAbsolutePath();
    }

    /**
     * 照相的处理
     */
    private void hanldleTakePhotoResult() {
        // Needs mounted external storage; the check runs when the result arrives, not before the
        // capture starts.
        if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            ToastUtils.showToast(getContext(), "SDCard不存在,相机功能暂时无法使用");
        } else {
            if (mNewImgName == null) {
                ToastUtils.showToast(mContext, "选取图片有误，请重新选取");
            } else {
                // The local path goes into photoURL, and finishEdit uploads it because it contains
                // no http.
                mUserProfileModel.photoURL = mNewImgName;
                if (ViewUtil.isNetworkAvailable(getContext())) {
                    // The local preview is shown only when a network is available, and finishEdit
                    // then checks the network again before uploading.
                    loadBigImg(mProfileBg, FILE_PREFIX + mNewImgName);
                } else {
                    ToastUtils.showToast(getContext(),"没有网络喔:)");
                }
                finishEdit(mNewImgName);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, apart from clearing the background flag for
        // the photo picker and the super call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CODE_PHOTO:// 相册
                    showImage(data);
                    break;
                case REQUEST_CODE_CAMERA:// 照相
                    hanldleTakePhotoResult();
                    break;
                // Edits, follow changes and order changes reload the current profile; settings and
                // login rerun the full updateUI, which re-reads the login state.
                case REQUEST_EDIT_PROFILE:
                case FOLLOWMANAGER:
                case REQUEST_CODE_ORDER:
                    loadData();
                    break;
                case REQUEST_CODE_SETTINGS:
                    updateUI();
                    break;
                case REQUEST_CODE_LOGIN:
                    updateUI();
                    break;

            }
        } else if (requestCode == REQUEST_CODE_PHOTO) {
            mIsRefreshBg = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 展示图片
     */
    private void showImage(Intent data) {
        // Takes the first picked path. An empty path shows an error, and a pick made while no
        // profile is loaded is dropped.
        String imgPath = MediaPicker.getFirstSelectedPath(data);
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.add_img_error));
        } else if (mUserProfileModel != null) {
            mUserProfileModel.photoURL = imgPath;
            if (ViewUtil.isNetworkAvailable(getContext())) {
                loadBigImg(mProfileBg, FILE_PREFIX + imgPath);
            } else {
                ToastUtils.showToast(getContext(),"没有网络喔:)");
            }
            finishEdit(imgPath);
        }
    }

    private void loadBigImg(SimpleDraweeView view, String url) {
        mImageLoader.loadDefault(view, url);
    }

    /**
     * 结束编辑，更新图片
     */
    private void finishEdit(String photoPath) {
        // Uploads the chosen background and then saves it on the profile; nothing happens while no
        // profile is loaded.
        if (mUserProfileModel != null) {
            if (photoPath == null) {
                ToastUtils.showMessage(getContext(), "选取图片有误，请重新选择");
            } else {
                File imageFile = new File(photoPath);
                // getFreeSpace returns 0 when the path names no existing file system location or
                // its partition has no unallocated space, so a remote URL or a missing file is
                // rejected here.
                boolean isAvail = imageFile.getFreeSpace() == 0l ? false : true;
                if (!isAvail) {
                    ToastUtils.showMessage(getContext(), "暂不支持网络图片，请从本地图库选择图片");
                    return;
                }

                // The loading layout stays up until the upload fails, returns an empty URL, or
                // updateProfileTask finishes.
                showLoadingLayout();
                ViewUtil.hideKeyboard(getActivity());
                if (ViewUtil.isNetworkAvailable(getContext())) {
                    // Only local paths are uploaded; photoURL still holds the path set by
                    // showImage or the camera handler.
                    if (mUserProfileModel != null && mUserProfileModel.photoURL != null && !mUserProfileModel.photoURL.contains("http")) {

                        mUploader = UploaderFactory.createUploader(getContext());
                        mUploader.startUpload("user", mUserProfileModel.photoURL, new UrlUploadCallback() {
                            @Override
                            public void onProgress(double progress) {

                            }

                            @Override
                            public void onUrlReady(String url) {
                                if (TextUtils.isEmpty(url)) {
                                    hideLoadingLayout();
                                } else {
                                    // The uploaded URL is stored for getNewProfileModel before the
                                    // update request is sent.
                                    mUpFinish = url;
                                    updateProfileTask();
                                }
                            }

                            @Override
                            public void onFailed() {
                                hideLoadingLayout();
                            }
                        });

                    }
                } else {
                    ToastUtils.showMessage(getContext(),"没有网络");
                    hideLoadingLayout();
                }

            }
        }
    }

    private void updateProfileTask() {
        // Sends the background URL together with the current signature and name; success is
        // silent, a failure shows a toast, and the loading layout is hidden either way.
        ApiManager.getInstance(getContext()).updateUserProfile(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {

            }

            @Override
            public void onTaskFailed(GsonModel model) {
                ToastUtils.showToast(mContext, "更换背景失败");
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, getNewProfileModel());
    }


    private UserUpdateInModel getNewProfileModel() {
        // Copies only non-null fields, and the name only when it is non-empty. It needs
        // mUserProfileModel to be loaded, which finishEdit has already checked.
        UserUpdateInModel user = new UserUpdateInModel();
        if (mUpFinish != null) {
            user.setBgImgUrl(mUpFinish);
        }
        if (mUserProfileModel.signature != null) {
            user.setSignature(mUserProfileModel.signature);
        }
        String userName = mUserProfileModel.userName;
        if (!TextUtils.isEmpty(userName)) {
            user.setName(userName);
        }
        return user;
    }

    @Override
    protected void loadData() {
        // Marks a load as in flight before requesting; onTaskFinish clears the mark.
        mHasLoad = true;
        ApiManager.getInstance(mContext).getNewProfile(this, mViewId);
    }

    @Override
    public void onTaskSuccess(Object data) {
        // Branches on the reply type, because profile, coin and report requests all report here.
        super.onTaskSuccess(data);
        NewUserProfileModel userModel;
        // 用户信息
        if (data instanceof NewUserProfileModel) {
            userModel = (NewUserProfileModel) data;
            if (userModel != null) {
                mUserProfileModel = userModel;
                // mIsLocked is updated before the header is drawn, so updateHeaderData and
                // addDeleteLine see the current state.
                mIsLocked = mUserProfileModel.isLocked;
                //设置Header
                updateHeaderData(userModel);
                // 设置item表头
                updateItemData(userModel);
                // 查看自己时同步本地用户信息
                if (mViewId == mAuthManager.getUid()) {
                    // Copies the server fields onto the stored user and saves it; phone binding is
                    // derived from whether phoneNo is non-empty.
                    UserModel saveModel = mAuthManager.getUserModel();
                    saveModel.setUserName(userModel.userName);
                    saveModel.setPhotoURL(userModel.photoURL);
                    saveModel.setSignature(userModel.signature);
                    saveModel.setMochaValue(userModel.mochaValue);
                    saveModel.setRole(userModel.role);
                    saveModel.setRoleImg(userModel.roleImg);
                    saveModel.setLevelPrivilege(userModel.levelPrivilege);
                    saveModel.setLevelName(userModel.levelName);
                    saveModel.setLevelPicURL(userModel.levelPicURL);
                    saveModel.setFansCount(userModel.fansCount);
                    saveModel.setFollowCount(userModel.followCount);
                    saveModel.setPhoneBound(!TextUtils.isEmpty(userModel.phoneNo));
                    saveModel.setSubBeautyLetter(userModel.isSubBeautyLetter);
                    saveModel.setMochaBoxCard(userModel.mochaBoxCard);

                    mAuthManager.saveUser(saveModel);
                }
                // The total fee is stored for any profile that loads, including another user's.
                mAuthManager.setTotalFee(mUserProfileModel.totalFee);
                //徽章
                updateAchieveRecycler(userModel.achieveList);
            }

            // initSurface runs last, so the locked or normal layout overrides the visibility
            // changes made above.
            initSurface();
        }
        // 用户财产
        else if (data instanceof UserMochaBilModel) {
            UserMochaBilModel model = (UserMochaBilModel) data;
            if (model != null) {
                addCoins(model);
            }
        } else {
            // Any other reply type is treated as a finished report.
            ToastUtils.showToast(mContext, "举报成功");
        }

    }

    @Override
    public void onTaskFailed(GsonModel data) {
        super.onTaskFailed(data);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Clears the in-flight mark after success or failure, so the next onResume can load again.
        mHasLoad = false;
    }

    /**
     * Handles taps on the header views by view id.
     */
    class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.profile_photo:// 更新头像
                    // Opening the editor is blocked while the account is locked.
                    if (mIsLocked != 1) {// 不能处于锁屏界面
                        clickPhoto();
                    }
                    break;

                case R.id.title_left_btn:// 设置
                    openSettings();
                    break;
                case R.id.view_line:
                case R.id.my_mocha_attention:

                    TCAgent.onEvent(mContext, "个人打开关注列表");
                    // Logged-out users are sent to login here even when viewing someone else,
                    // before showFollowManager applies its own check.
                    if (!mAuthManager.isLoggedIn()) {
                        login();
                    } else {
                        showFollowManager();
                    }

                    break;
                case R.id.layout_view:// 更换背景

                    // Only your own background can be changed. The flag is set before the picker
                    // opens, so a reload during the pick keeps the current background.
                    if (!mIsViewOtherUser) {
                        if (!mAuthManager.isLoggedIn()) {
                            login();
                        } else {
                            TCAgent.onEvent(mContext, "更换背景");
                            mIsRefreshBg = true;
                            MediaPicker.pickImage(getActivity(), REQUEST_CODE_PHOTO);
                        }

                    }
                    break;
                case R.id.login_button://登录
                    TCAgent.onEvent(mContext, "个人页面登录");
                    login();
                    break;

            }
        }
    }

    class ContentClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.beautyletter_layout:
                    // The subscribe address is read from preferences, with a built-in default; the
                    // browser opens it only when showLetterUpdateIfNeeded returns false.
                    String subscribeUrl = PreferenceUtils.getString(mContext, "LETTER_MAIN_SUBSCRIBED_URL", "http://bl.app.example/user/subscribe");
                    if (!NavigationHelper.showLetterUpdateIfNeeded(mContext, subscribeUrl)) {
                        BrowserActivity.openUrl(subscribeUrl, true, mContext);
                    }

                    break;

                case R.id.order_view:// 我的订单
                    TCAgent.onEvent(mContext, "“我的”订单展现次数");
                    showOrderList();
                    break;
                case R.id.coupons_view:// 优惠卷列表
                    TCAgent.onEvent(mContext, "优惠券点击次数");
                    showCouponList();
                    break;
                case R.id.follow_view:// 我的关注
                    if (!mAuthManager.isLoggedIn()) {
                        login();
                    } else {
                        startActivity(new Intent(mContext, ProfileFollowActivity.class));
                    }
                    break;


                case R.id.collect_view:// 收藏
                    if (!mAuthManager.isLoggedIn()) {
                        login();
                    } else if (mUserProfileModel != null) {
                        // Type 3 opens collections with the video count, a zero subject count, the
                        // post count and the answer count.
                        ProfilePublishActivity.showPublishActivity(mContext, 3, mUserProfileModel.collectVideoCount, 0, mUserProfileModel.collectPostCount, mUserProfileModel.answerCollectCount);
                    }
                    break;
                case R.id.post_view:// 发布
                    if (!mAuthManager.isLoggedIn()) {
                        login();
                    } else if (mUserProfileModel != null) {
                        // Type 1 opens publications; posts and photo posts are summed, as in the
                        // count text.
                        ProfilePublishActivity.showPublishActivity(mContext, 1, mUserProfileModel.writeVideoCount, mUserProfileModel.subjectPublishCount, mUserProfileModel.publishPostCount + mUserProfileModel.photoPublishCount, mUserProfileModel.qapublishCount);
                    }

                    break;
                case R.id.comment_view:// 评论
                    if (!mAuthManager.isLoggedIn()) {
                        login();
                    } else if (mUserProfileModel != null) {
                        // Opens the comment list for the profile's userID.
                        ProfileCommentActivity.show(mContext,mUserProfileModel.userID);
                    }
                    break;
                case R.id.setting_view:// 设置
                    TCAgent.onEvent(mContext, "“我的”设置点击次数");
                    openSettings();
                    break;

                case R.id.box_member_img:// 魔盒会员

                    if (!mAuthManager.isLoggedIn()) {
                        // Starts login without a result code, so the page refreshes through the
                        // next onResume.
                        Login.startLoginPage(mContext);
                    } else {
                        // Members go to the member page; everyone else goes to the join page.
                        if (mIsBoxMember) {
                            BrowserActivity.openUrl(StoragePaths.BOX_MEMBER_URL, false, mContext);
                        } else {
                            BrowserActivity.openUrl(StoragePaths.BOX_JOIN_URL, false, mContext);
                        }
                    }
                    break;
            }
        }

    }

    @OnClick(R.id.profile_txt_feedback)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.profile_txt_feedback:
                NavigationHelper.openFeedbackService(mContext,"建议反馈");
                break;
        }
    }



    /**
     * 刷新成就
     */
    private void updateAchieveRecycler(List<AchieveModel> models) {
        // Hides the strip for null or empty lists. Otherwise it installs a new horizontal layout
        // manager and adapter on each call, and item taps open the achievement detail by its
        // groupTagID.
        if (ListUtils.isEmpty(models)) {
            mAchieveLayout.setVisibility(View.GONE);
        } else {
            mAchieveLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mAchieveRecyclerView.setLayoutManager(mLayoutManager);
            ProfileAchieveAdapter adapter = new ProfileAchieveAdapter(models);
            mAchieveRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    AchieveModel model = adapter.getItem(position);
                    if(model != null){
                    AchieveDetailActivity.startActivity(view.getContext(), model.groupTagID);
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    }

}

/*
 * Shows another user's profile. The user id from the fragment arguments drives one profile
 * request, and the returned model then fills the tab pager, the achievement strip and the
 * collapsing header, in that order. The same model object is held in both mInfoModel and
 * mUserInfo. The follow, fans, avatar, message and more buttons in the header all read or change
 * that object. A follow is applied to the views and counts first and rolled back if the request
 * fails, a private chat needs a server check and sometimes an IM login before it opens, and a
 * report passes through a chain of up to three dialogs that share one Bundle.
 */
package com.garrofen.mocha.module.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.BaseNetFragment;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.AchieveModel;
import com.garrofen.mocha.model.message.QualifyResultModel;
import com.garrofen.mocha.model.newprofile.NewUserProfileModel;
import com.garrofen.mocha.model.profile.ActiveListModel;
import com.garrofen.mocha.model.profile.ActiveModel;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.manager.ManageActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.message.cache.UserChattingOperationDialog;
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper;
import com.garrofen.mocha.module.profile.achieve.AchieveFlowHelper;
import com.garrofen.mocha.module.profile.follow.OtherProfilePostFragment;
import com.garrofen.mocha.module.profile.follow.OtherProfileQuesFragment;
import com.garrofen.mocha.module.profile.follow.OtherProfileVideoFragment;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.module.settings.FollowListActivity;
import com.garrofen.mocha.utils.BitmapUtils;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TabIndicatorView;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 其它用户信息页面
 */
public class OtherProfileFragment extends BaseNetFragment implements View.OnClickListener {
    /**
     * Collapsing-toolbar heights in dp, converted to pixels by setAppBarHeight. The collapsed
     * toolbar shows the name and follow button once the bar is fully collapsed.
     */
    private static final int APPBAR_HAS_ACHIEVE_HEIGHT = 270;
    private static final int APPBAR_NO_ACHIEVE_HEIGHT = 190;

    /**
     * Request code sent with the Login activity that login() starts; the follow buttons and the
     * follow-list entry use it when nobody is signed in.
     */
    private final static int REQUEST_CODE_LOGIN = 10011;
    /**
     * Ids that createDialog switches on: the reason list, the free-text reason form and the yes/no
     * confirmation. Any other id gives an empty AlertDialog.
     */
    private static final int DIALOG_CHOSEN_REPORT = 2014;
    private static final int DIALOG_EDITE_REPORT = 2015;
    private static final int DIALOG_SURE_REPORT = 2016;

    @BindView(R.id.other_profile_viewpager) ViewPager mViewPager;
    @BindView(R.id.other_achieve_recyclerview)RecyclerView mAchieveRecyclerView;
    @BindView(R.id.other_profile_img_background)ImageView mBackground;
    @BindView(R.id.other_profile_toolbar_follow_button)TextView mToolbarFollowTxt;
    @BindView(R.id.blocked_texts) TextView mBlockedTexts;//屏蔽文字
    @BindView(R.id.follow_txt) TextView mFollowTxt;//主页直接关注按钮
    @BindView(R.id.follow_img) ImageView mFollowImg;//主页关注按钮

    @BindView(R.id.other_profile_img_follow) View mToolHeaderFollowTxt;
    @BindView(R.id.other_profile_appbar)AppBarLayout mAppbar;
    @BindView(R.id.other_profile_collapsing_toolbar) CollapsingToolbarLayout mToolBarLayout;
    @BindView(R.id.other_profile_tablayout)TabIndicatorView mTabLayout;//TabLayout;

    @BindView(R.id.other_profile_cimg_head_view)UserHeadView mToolHeaderView;
    @BindView(R.id.other_profile_txt_name)TextView mToolHeaderName;
    @BindView(R.id.other_profile_txt_signature)TextView mToolHeaderSignature;
    @BindView(R.id.other_profile_txt_follow_count)TextView mToolHeaderFollowCount;
    @BindView(R.id.other_profile_txt_fans)TextView mToolHeaderFans;
    @BindView(R.id.other_profile_message) View mMessageBtn;
    @BindView(R.id.message_img) ImageView mMessageImg;
    @BindView(R.id.other_profile_txt_toolbar_name)TextView mToolbarName;
    @BindView(R.id.other_profile_toolbar_image_more)ImageView mToolbarMoreImg;
    @BindView(R.id.back) ImageView mImgBack;

    @BindView(R.id.other_profile_achieve_layout) View mAchieveLayout;
    @BindView(R.id.other_bottom_line) View mBottomLine;
    @BindView(R.id.other_profile_none) View mNoneLayout;

    /**
     * Set from IMLoginChatHelper.getInstance() just before each createConversation call, so
     * jumpTpChat can rely on it being non-null.
     */
    private IMLoginChatHelper mChatHelper;


    /**
     * True while the header is fully collapsed and the compact name and follow button are showing.
     * The offset listener changes views only when this flag flips, not on every scroll frame.
     */
    private boolean mIsVisibility = false;

    private FragmentPagerAdapter mPagerAdapter;

    /**
     * Set from a successful profile response. setUserInfo later stores the same object in
     * mUserInfo, so follow-state and fan-count edits made through either field are seen by both.
     */
    private NewUserProfileModel mInfoModel;

    private int mUserId;

    private NewUserProfileModel mUserInfo;

    private Handler mHandler = new Handler();
    /**
     * Month-grouping state for newFilterNewDate and addMonth. The flag starts true and is only
     * ever cleared, and mOldMonth holds the month key of the last header added.
     */
    private boolean mIsFirstMonth = true;

    private String mOldMonth;

    /**
     * Reason input of the free-text report dialog; it is replaced each time getDirectFlooridDialog
     * inflates that dialog's view.
     */
    private EditText mDirectText;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.profile_fragment_other_info;
    }

    @Override
    protected void init(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        super.init(inflater, container, savedInstanceState);
        showFullLoadingLayout();
        if(getArguments() != null) {
            mUserId = getArguments().getInt("argument_user_id");
        }
        // Without arguments, or with an id of 0, no profile request is sent.
        if(mUserId != 0) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // Passes this fragment as the callback, so the response arrives in onTaskSuccess or
        // onTaskFailed below.
        ApiManager.getInstance(mContext).getNewProfile(this,mUserId);
    }

    /**
     * Only a NewUserProfileModel result is used. The tabs are built first, then the achievement
     * strip sets the app bar height, then initToolBar runs setNoneView. For a locked profile that
     * later call wins: the height goes back to the no-achievement value and the strip is hidden
     * even when achievements exist.
     */
    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        if(result != null && result instanceof NewUserProfileModel) {
            mInfoModel = (NewUserProfileModel)result;
            if(mInfoModel != null) {
                initTabLayout();
                updateAchieveRecycler(mInfoModel.achieveList);
                initToolBar(mInfoModel);
            }
        }
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();

    }

    /**
     * An isLocked value of 1 means locked. Any other value shows the tabs and pager, and the
     * achievement strip and app bar height stay as updateAchieveRecycler left them.
     */
    private void setNoneView(NewUserProfileModel mInfoModel) {
        if(mInfoModel.isLocked == 1) {
            setTexts();//设置屏蔽文字
            mToolHeaderSignature.setText(mContext.getResources().getString(R.string.blocked));//屏蔽签名改掉
            setAppBarHeight(APPBAR_NO_ACHIEVE_HEIGHT);
            mTabLayout.setVisibility(View.GONE);
            mAchieveLayout.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.INVISIBLE);
            mViewPager.setVisibility(View.GONE);
            mNoneLayout.setVisibility(View.VISIBLE);
        }else{
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mNoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载屏蔽文字
     */
    private void setTexts() {
        // The clickable part is found with indexOf, so blocked_text must contain
        // blocked_text_clic; otherwise indexOf gives -1 and setSpan throws. Both spans cover the
        // same range, from the first occurrence to its end.
        final String fullTexts = mContext.getResources().getString(R.string.blocked_text);
        final String txtClick = mContext.getResources().getString(R.string.blocked_text_clic);
        SpannableStringBuilder builder = new SpannableStringBuilder(fullTexts);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mocha));
        ClickableSpan vodSpan = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Opens post details for a post id written into the code as a literal.
                PostDetailsActivity.start(mContext,732557);//发帖讲解进入帖子
            }
        };
        builder.setSpan(vodSpan,fullTexts.indexOf(txtClick),fullTexts.indexOf(txtClick)+txtClick.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan,fullTexts.indexOf(txtClick),fullTexts.indexOf(txtClick)+txtClick.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBlockedTexts.setText(builder);
        // A ClickableSpan receives taps only when its TextView has a LinkMovementMethod; without
        // this line the span would be colored but would not respond.
        mBlockedTexts.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * ToolBar里组件的一些初始化以及监听事件的各种设置
     */
    private void initToolBar(final NewUserProfileModel mUserInfo) {
        // Background, locked-state layout and header values are all applied before the collapse
        // listener is attached.
        setBackgroundBlur(mUserInfo.photoURL,mUserInfo.bgImgUrl);
        setNoneView(mUserInfo);

        setUserInfo(mUserInfo);

        // The listener fires on each scroll of the app bar. Example: with a total scroll range of
        // 400 px, an offset of -400 counts as collapsed and -399 as expanded.
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and grows negative as it collapses.
                // The threshold is the bar's total scroll range in pixels, reached when fully
                // collapsed.
                if(appBarLayout.getTotalScrollRange() > 0 && verticalOffset <= -appBarLayout.getTotalScrollRange()){//为负的，且超过ToolBar高度
                    // Requiring a range above 0 stops a bar that cannot scroll, whose offset is 0,
                    // from counting as collapsed.
                    if(!mIsVisibility){
                        //更多按钮隐藏、用户名显示、关注按钮显示、回退按钮变白
                        mToolbarMoreImg.setVisibility(View.GONE);
                        mToolbarName.setVisibility(View.VISIBLE);
                        mToolbarFollowTxt.setVisibility(View.VISIBLE);
                        mImgBack.setImageResource(R.drawable.back_icon_white);

                        mIsVisibility = true;
                    }
                }else{
                    if(mIsVisibility){
                        mToolbarName.setVisibility(View.GONE);
                        mToolbarFollowTxt.setVisibility(View.GONE);
                        mToolbarMoreImg.setVisibility(View.VISIBLE);
                        mImgBack.setImageResource(R.drawable.back_white2);

                        mIsVisibility = false;
                    }
                }
            }
        });
    }

    /**
     * 设置用户数据
     * @param mUserInfo
     */
    private void setUserInfo(NewUserProfileModel mUserInfo) {
        // Stores the model so the click handlers can use it. When it is null, every header write
        // below is skipped. Fixed suffixes are appended to the fan and follow counts.
        this.mUserInfo = mUserInfo;
        if(this.mUserInfo != null){
            //设值
            mToolbarName.setText(this.mUserInfo.userName);
            mToolHeaderName.setText(this.mUserInfo.userName);
            mToolHeaderFans.setText(this.mUserInfo.fansCount+"茶粉");
            // The click listeners are attached here rather than in init, so these header views
            // ignore taps until a profile has loaded.
            mToolHeaderFans.setOnClickListener(this);
            mToolHeaderFollowCount.setText(this.mUserInfo.followCount+"关注");
            mToolHeaderFollowCount.setOnClickListener(this);
            // Draws the follow button from the server's followType; setFollowState maps the values
            // 0 to 3.
            setFollowState(mFollowImg,this.mUserInfo.followType);
            mToolHeaderFollowTxt.setOnClickListener(this);
            mToolbarFollowTxt.setOnClickListener(this);
            mMessageBtn.setOnClickListener(this);
            mToolHeaderSignature.setText(this.mUserInfo.signature);
            mToolHeaderView.setHeadImage(this.mUserInfo.photoURL);
            mToolHeaderView.setUserRole(this.mUserInfo.roleImg);
            mToolHeaderView.setOnClickListener(this);
        }
    }

    /**
     * 响应关注、头像、关注列表、私信的点击事件
     * @param v
     */

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Both follow buttons share one path. A signed-out user is sent to login for a result
            // instead of following. This path reads mUserInfo.followType, which exists only after
            // the profile has loaded.
            case R.id.other_profile_toolbar_follow_button:
            case R.id.other_profile_img_follow:
                if (!mAuthManager.isLoggedIn()) {
                    login();
                } else {
                    TCAgent.onEvent(mContext, "个人主页关注");
                    doFollowUser(mFollowImg, mUserInfo.followType);
                }
                break;
            case R.id.other_profile_cimg_head_view:
                //浏览图片
                if (null != mUserInfo) {
                    // The avatar preview is a one-image list opened at index 0.
                    ArrayList<String> strings = new ArrayList<String>();
                    strings.add(mUserInfo.photoURL);
                    imageBrower(0, strings);
                }
                break;
            // Tapping either the follow count or the fan count opens the same list screen through
            // showFollowManager, which checks login itself.
            case R.id.other_profile_txt_follow_count:
            case R.id.other_profile_txt_fans:
                TCAgent.onEvent(mContext, "个人打开关注列表");
                showFollowManager();
                break;
            case R.id.other_profile_message:

                // Unlike the follow buttons, a signed-out user here gets Login.startLoginPage, not
                // a login started for a result.
                if (!mAuthManager.isLoggedIn()) {
                    //没用登录
                    Login.startLoginPage(getContext());
                } else {
                    // When markCreateConv returns true, a tip dialog appears and the conversation
                    // starts only after confirm; otherwise it starts at once. Both paths assign
                    // mChatHelper before createConversation, and jumpTpChat depends on that.
                    if (mAuthManager.markCreateConv()) {
                        //弹出dialog提示
                        DialogFactory factory = new DialogFactory(v.getContext());
                        MessageDialogFragment fragment = factory.newMessageDialog()
                                .setMessage(getString(R.string.first_conv_tip))
                                .setPositiveButton(getString(R.string.confirm), new OnDialogClickListener() {
                                    @Override
                                    public void onClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        mChatHelper = IMLoginChatHelper.getInstance();
                                        createConversation();
                                    }
                                });
                        // The tip dialog goes on the child fragment manager, so it belongs to this
                        // fragment; the more-menu dialog uses the activity's manager.
                        FragmentManager fm = getChildFragmentManager();
                        if (!(fragment instanceof DialogFragment)) {
                            fragment.show(fm, "dialog");
                        } else {
                            VdsAgent.showDialogFragment((DialogFragment) fragment, fm, "dialog");
                        }
                    } else {
                        mChatHelper = IMLoginChatHelper.getInstance();
                        createConversation();
                    }
                }


                break;

        }

    }


    /**
     * 浏览图片
     *
     * @param position
     * @param urls
     */
    private void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    protected void login() {
        startActivityForResult(new Intent(getContext(), Login.class), REQUEST_CODE_LOGIN);
    }

    /**
     * 设置关注状态
     */
    public void doFollowUser(ImageView v, int followType_1) {
        // Moves followType one step along its cycle and updates both follow texts and the given
        // image before any network call. NONE and FOLLOWED swap, and so do BE_FOLLOWED and BOTH.
        // The first of each pair becomes followed and gains a fan; the second drops the follow and
        // loses one. Example: BE_FOLLOWED with 10 fans becomes BOTH, shows the mutual icon, reads
        // 11 and sends doFollow(true). A value outside the four cases keeps the icon and counts as
        // an unfollow.
        int followType = followType_1;
        boolean isFollow = false;
        switch (followType) {
            case FollowType.NONE:
                v.setImageResource(R.drawable.other_profile_followed);
                mToolbarFollowTxt.setText("已关注");
                mFollowTxt.setText("已关注");
                isFollow = true;
                followType = FollowType.FOLLOWED;
                break;
            case FollowType.FOLLOWED:
                v.setImageResource(R.drawable.other_profile_add_friend);
                mToolbarFollowTxt.setText("+关注");
                mFollowTxt.setText("关注");
                followType = FollowType.NONE;
                isFollow = false;
                break;
            case FollowType.BE_FOLLOWED:
                v.setImageResource(R.drawable.other_profile_mutual);
                mToolbarFollowTxt.setText("已关注");
                mFollowTxt.setText("已关注");
                isFollow = true;
                followType = FollowType.BOTH;
                break;
            case FollowType.BOTH:
                v.setImageResource(R.drawable.other_profile_add_friend);
                mToolbarFollowTxt.setText("+关注");
                mFollowTxt.setText("关注");
                isFollow = false;
                followType = FollowType.BE_FOLLOWED;
                break;
        }
        // The new state is written back before the request, so a quick second tap toggles from
        // this optimistic state.
        mUserInfo.followType = followType;

        //修改粉丝count
        if (isFollow) {
            mUserInfo.fansCount = mUserInfo.fansCount + 1;
            mToolHeaderFans.setText(String.valueOf(mUserInfo.fansCount) + "茶粉");
        } else {
            mUserInfo.fansCount = mUserInfo.fansCount - 1;
            mToolHeaderFans.setText(String.valueOf(mUserInfo.fansCount) + "茶粉");
        }
        // doFollow sends isFollow to the server and undoes this change if the request fails.
        doFollow(isFollow);//去关注
    }

    /**
     * 关注
     *
     * @param isFollow
     */
    private void doFollow(final boolean isFollow) {
        // A loading layout covers the page while the request runs, and onTaskFinish removes it.
        showLoadingLayout();
        ApiManager.getInstance(getContext()).followUser(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {

            }

            // On failure the optimistic change is undone. XOR with 1 swaps 0 and 1, and swaps 2
            // and 3, the pairs setFollowState draws as not-followed and followed. The fan count
            // moves one step against isFollow. Example: state 3 with 11 fans after a follow
            // becomes state 2 with 10 fans and the plain add icon.
            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                // 还原本地关注状态与粉丝数
                mUserInfo.followType = mUserInfo.followType ^ 1;
                mUserInfo.fansCount = isFollow ? mUserInfo.fansCount - 1 : mUserInfo.fansCount + 1;
                setFollowState(mFollowImg, mUserInfo.followType);
                mToolHeaderFans.setText(String.valueOf(mUserInfo.fansCount) + "茶粉");
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, mUserId, isFollow);
    }

    /**
     * 根据关注状态设置关注按钮
     *
     * @param state
     */
    public void setFollowState(ImageView v, int state) {
        // Maps raw state numbers to button looks. 0 and 2 show the add icon with the follow text,
        // 1 shows the followed icon and 3 the mutual icon; 1 and 3 both read as followed. Any
        // other number leaves the views unchanged.
        if (state == 0) {
            v.setImageResource(R.drawable.other_profile_add_friend);
            mToolbarFollowTxt.setText("+关注");
            mFollowTxt.setText("关注");
        } else if (state == 1) {
            v.setImageResource(R.drawable.other_profile_followed);
            mToolbarFollowTxt.setText("已关注");
            mFollowTxt.setText("已关注");
        } else if (state == 2) {
            v.setImageResource(R.drawable.other_profile_add_friend);
            mToolbarFollowTxt.setText("+关注");
            mFollowTxt.setText("关注");
        } else if (state == 3) {
            v.setImageResource(R.drawable.other_profile_mutual);
            mToolbarFollowTxt.setText("已关注");
            mFollowTxt.setText("已关注");
        }
    }

    /**
     * 设置ToolBar背景，bgImgUrl为null或者""时设置为其它用户图像模糊
     *
     * @param photoUrl
     * @param bgImgUrl
     */
    private void setBackgroundBlur(String photoUrl, String bgImgUrl) {
        // Uses the custom background when it is non-null and non-empty, then the user's photo,
        // then the bundled image. Whichever image is chosen is blurred before display.
        if(bgImgUrl != null && !"".equals(bgImgUrl)){
            loadBgImg(bgImgUrl) ;
        }else if (photoUrl != null && !photoUrl.equals("")) {
            loadBgImg(photoUrl);
        } else {
            setDefaultBgImg();
        }
    }

    /**
     * 更换为默认的背景图片
     */
    private void setDefaultBgImg() {
        // The resource is cast to BitmapDrawable, so profiles_bg3 must be a bitmap image. If the
        // blur returns null, the background view keeps what it already showed.
        Bitmap bitmapOrg = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.profiles_bg3)).getBitmap();
        Bitmap blurMap = null;
        if (bitmapOrg != null) {
            blurMap = BitmapUtils.blurBitmap(mContext, bitmapOrg);
        }

        if (blurMap != null) {
            mBackground.setImageBitmap(blurMap);//赋值
        }
    }

    /**
     * @param name 图片地址
     */
    private void loadBgImg(String name) {
        // The load is asynchronous. The callback blurs the bitmap, and a missing bitmap, a failed
        // blur or a load error all fall back to the default background.
        mImageLoader.loadBitmap(mContext, name, new MyImageLoader.LoadBitmapCallbackAdapter() {
            @Override
            public void loadComplete(Bitmap bitmap) {
                Bitmap blurMap = null;
                if (bitmap != null) {
                    blurMap = BitmapUtils.blurBitmap(mContext, bitmap);
                }
                if (blurMap != null) {
                    // Center-crop is set only for loaded images; the default background keeps the
                    // view's current scale type.
                    mBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mBackground.setImageBitmap(blurMap);
                } else {
                    setDefaultBgImg();
                }
            }

            @Override
            public void loadFailed(Throwable error) {
                setDefaultBgImg();
            }
        });
    }


    /**
     * 设置点击更多按钮(右上角举报、屏蔽按钮)事件
     *
     * @param view
     */
    @OnClick(R.id.other_profile_toolbar_image_more)
    public void onMoreClick(View view) {
        if (getActivity() != null) {
            // The dialog is shown first and its listener is attached right after.
            final UserChattingOperationDialog dialog = UserChattingOperationDialog.newInstance(false, false);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(fm, "dialog");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "dialog");
            }

            //设置dialog事件
            dialog.setOnDialogClickListener(new UserChattingOperationDialog.OnDialogCLickListener() {
                @Override
                public void onClickReport() {
                    // Report type 3 and the viewed user's id travel in this Bundle through every
                    // report dialog; the reason list later adds the chosen reason under "which".
                    Bundle bundle = new Bundle();
                    bundle.putInt("report_type", 3);
                    bundle.putInt("report_id", mUserId);
                    showDialog(DIALOG_CHOSEN_REPORT, bundle);
                }

                @Override
                public void onClickBlock() {
                }

                @Override
                public void onClickUnblock() {

                }
            });
        }
    }

    private void createConversation() {
        showLoadingLayout();
        // The server first checks whether the current user may message this one. A result with
        // succ set opens the chat; otherwise its message is shown as a toast.
        ApiManager.getInstance(getContext()).createConversationVerify(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                hideLoadingLayout();
                // A null result does nothing. A non-null result is cast to QualifyResultModel
                // without a type check.
                if (result != null) {
                    QualifyResultModel qualifyResultModel = (QualifyResultModel) result;
                    if (qualifyResultModel.succ) {
                        //进入聊聊
                        jumpTpChat();
                    } else {
                        ToastUtils.showToast(mContext, qualifyResultModel.message);
                    }
                }
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, mAuthManager.getUid(), String.valueOf(mUserId));
    }

    private void jumpTpChat() {
        // If the IM connection is up, the chat opens directly. Otherwise the helper logs in with
        // the current user's uid and opens the chat from the success callback; an error message is
        // shown as a toast.
        if (mChatHelper.isConnected()) {
            mChatHelper.openChatting(getActivity(), String.valueOf(mUserId));
        } else {
            mChatHelper.login2(String.valueOf(mAuthManager.getUid()), new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    mChatHelper.openChatting(getActivity(), String.valueOf(mUserId));
                }

                @Override
                public void onError(int i, String s) {
                    ToastUtils.showToast(mContext, s);
                }

                @Override
                public void onProgress(int i) {

                }
            });

        }
    }

    /**
     * 长按更多按钮进入用户管理
     *
     * @param view
     */
    @OnLongClick(R.id.other_profile_toolbar_image_more)
    public boolean onLongMoreClick(View view) {
        // Returns false for users without VIP privilege, so the long press is not consumed. With
        // the privilege, it opens user management and consumes the press.
        if (!mAuthManager.isVipPrivilege()) {
            return false;
        }

        ManageActivity.manageUser(view.getContext(), mUserId);
        return true;
    }


    /**
     * 回退按钮
     *
     * @param view
     */
    @OnClick(R.id.back)
    public void onBackClick(View view) {
        getActivity().finish();
    }


    /**
     * 进入粉丝和关注界面
     */
    private void showFollowManager() {
        // The list uses userID from the loaded profile rather than mUserId, so mUserInfo must
        // already be set.
        if (!mAuthManager.isLoggedIn()) {
            login();
        } else {
            Intent intent = new Intent(getContext(), FollowListActivity.class);
            intent.putExtra("view_mode", true);
            intent.putExtra("data_id", mUserInfo.userID);
            intent.putExtra("from_type", 1);
            startActivity(intent);
        }
    }

    public void showDialog(int id) {
        showDialog(id, null);
    }

    public void showDialog(int id, Bundle bundle) {
        // Builds the dialog for the id and shows it. A non-null dialog always passes the
        // instanceof test, so it is shown through VdsAgent.showDialog.
        Dialog d = createDialog(id, bundle);
        if(d instanceof Dialog){
            VdsAgent.showDialog(d);
        }else{
            d.show();;
        }
    }

    protected Dialog createDialog(int id, final Bundle bundle) {
        AlertDialog d = null;
        // Every report dialog uses the same style. The Bundle passed in is captured by the click
        // listeners, and the reason list's listener adds to it before handing it on.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog);
        if (id == DIALOG_CHOSEN_REPORT) {
            d = builder
                    .setTitle("举报").setItems(new String[]{"广告", "恶意灌水", "人身攻击", "欺诈"
                    , "色情", "违法犯罪", "其它"}, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                    //代码布局中的位置 从0开始 我们是从1 开始
                    int which_1 = which + 1;
                    // The list index starts at zero and the stored reason at one, so the seventh
                    // item, 其它, maps to 7 and opens the free-text dialog. Reasons 1 to 6 go
                    // straight to confirmation. Example: tapping the third item stores 3 and shows
                    // the confirm dialog.
                    bundle.putInt("which", which_1);
                    if (which_1 == 7) {
                        showDialog(DIALOG_EDITE_REPORT, bundle);
                    } else {
                        showDialog(DIALOG_SURE_REPORT, bundle);
                    }
                }
            })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                        }
                    })
                    .create();
        } else if (id == DIALOG_SURE_REPORT) {
            d = builder
                    .setTitle("举报")
                    .setMessage("确认举报？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                            //执行举报任务
                            int type = bundle.getInt("report_type");
                            int targetID = bundle.getInt("report_id");
                            int which_1 = bundle.getInt("which");
                            // Reasons picked from the list are sent with an empty content string.
                            reportTask(type, targetID, "", which_1);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                        }
                    })
                    .create();
        } else if (id == DIALOG_EDITE_REPORT) {
            // mDirectText is assigned by getDirectFlooridDialog while this dialog is built, so it
            // exists before the positive button can be tapped.
            d = builder
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            //执行举报任务
                            if (ViewUtil.isNotBlank(mDirectText.getText().toString())) {
                                // With non-blank text, the keyboard is hidden, the dialog is
                                // closed and the text is sent as report content with the stored
                                // reason, which is 7 on this path. Blank text only shows a toast.
                                ViewUtil.hideKeyboard(getActivity());
                                dialog.dismiss();
                                int type = bundle.getInt("report_type");
                                int targetID = bundle.getInt("report_id");
                                int which_1 = bundle.getInt("which");
                                reportTask(type, targetID, mDirectText.getText().toString(), which_1);
                            } else {
                                ToastUtils.showToast(getContext(), "请输入举报理由");
                            }
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 300);


                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            getActivity().removeDialog(DIALOG_CHOSEN_REPORT);
                        }
                    })
                    .create();
            // The input view is inflated with this dialog's own inflater and attached after
            // create() but before the dialog is shown.
            d.setView(getDirectFlooridDialog(d));
            d.setTitle("举报理由");
        } else {
            d = builder.create();
        }

        return d;
    }

    private View getDirectFlooridDialog(AlertDialog d) {
        // Also replaces mDirectText, so the positive button always reads the most recently built
        // form.
        View view = d.getLayoutInflater().inflate(R.layout.view_direct_floor_dialog, null);
        mDirectText = (EditText) view.findViewById(R.id.floor_value);
        return view;
    }

    private void reportTask(int type, int targetID, String content, int reportWhich) {
        // Only success shows feedback. The arguments after the callback are target id, type,
        // content and reason, in that order.
        ApiManager.getInstance(getContext()).reportUser(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                ToastUtils.showToast(mContext, "举报成功");
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {

            }
        }, targetID, type, content, reportWhich);
    }

    /**
     * 过滤成符合条件newList，并按月份插入日期项
     *
     * @param listModel
     */
    private List<ActiveModel> newFilterNewDate(ActiveListModel listModel) {
        // Keeps only activity types 8, 9, 2, 14, 24 and 3, and of those only entries whose
        // matching payload is present; type 8 also needs a non-empty follow list. Each kept entry
        // may be preceded by a month header from addMonth, and all other types are dropped.
        List<ActiveModel> newList = new ArrayList<>();//过滤list
        for (ActiveModel each : listModel.activeList) {
            // The month key is the two characters at indexes 5 and 6 of createTime, so createTime
            // must be at least 7 characters long.
            String month = each.createTime.substring(5, 7);
            switch (each.dataType) {
                case 8://关注用户
                    if (each.dataFollowList != null && each.dataFollowList.size() != 0) {
                        addMonth(listModel, month, newList);
                        newList.add(each);
                    }
                    break;
                case 9://关注主题
                    if (each.dataSubject != null) {
                        addMonth(listModel, month, newList);
                        newList.add(each);
                    }
                    break;
                case 2://发表讨论
                    if (each.dataPost != null) {
                        addMonth(listModel, month, newList);
                        newList.add(each);
                    }
                    break;
                case 14:
                    if (each.dataPostPhoto != null) {
                        addMonth(listModel, month, newList);
                        newList.add(each);
                    }
                    break;

                case 24:
                    if (each.dataLive != null) {
                        addMonth(listModel, month, newList);
                        newList.add(each);
                    }
                    break;
                case 3:
                    if (each.dataVideo != null) {
                        addMonth(listModel, month, newList);
                        newList.add(each);
                    }
                    break;

                default:
                    break;
            }

        }
        return newList;
    }

    /**
     * 加入月份
     *
     * @param month
     * @param newList
     */
    public void addMonth(ActiveListModel listModel, String month, List<ActiveModel> newList) {
        // The first call adds a header with dataType 1002 for the month of the list's first entry,
        // which need not be the entry being kept. Later calls add a 1001 header only when the
        // month differs from mOldMonth. Example: kept entries with months 03, 03, 04 give header
        // 1002 "03", entry, entry, header 1001 "04", entry.
        if (mIsFirstMonth) {
            // get(0) needs a non-empty activeList. The flag is never set back to true in this
            // class, so a second list carries on from the previous call's last month.
            mOldMonth = listModel.activeList.get(0).createTime.substring(5, 7);
            ActiveModel first = new ActiveModel();
            first.date = mOldMonth;
            first.dataType = 1002;
            newList.add(first);
            mIsFirstMonth = false;
        } else {
            if (!mOldMonth.equals(month)) {
                ActiveModel model = new ActiveModel();
                mOldMonth = month;
                model.date = month;
                model.dataType = 1001;
                newList.add(model);
            }
        }
    }


    private void initTabLayout() {

        // generateFrags builds the tab fragments and also hands their titles to mTabLayout; the
        // indicator is then bound to the pager at page 0.
        mPagerAdapter = new PageFragAdapter(getChildFragmentManager(), generateFrags());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager,0);
    }

    private List<Fragment>  generateFrags(){
        List<Fragment> frags = new ArrayList<Fragment>();
        List<String> titles = new ArrayList<>();

        // One Bundle holding the uid is shared as the arguments of every tab fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("uid", mUserId);

        // The video tab exists only for a nonzero video count, so the post tab is either first or
        // second. Example: writeVideoCount 0, publishPostCount 3, photoPublishCount 2 and
        // qapublishCount 0 give two tabs, the post text plus "5" and the question text with no
        // number.
        if(mInfoModel.writeVideoCount != 0){
            FragmentInPager frag = new OtherProfileVideoFragment();
            frag.setTitle(getString(R.string.profile_video_text) +  mInfoModel.writeVideoCount);
            frag.setArguments(bundle);
            frags.add(frag);
            titles.add(getString(R.string.profile_video_text) +  mInfoModel.writeVideoCount);
        }

        FragmentInPager frag = new OtherProfilePostFragment();
        frag.setTitle(getString(R.string.profile_post_text) + getValidCount(mInfoModel.publishPostCount + mInfoModel.photoPublishCount));
        frag.setArguments(bundle);
        frags.add(frag);
        titles.add(getString(R.string.profile_post_text) + getValidCount(mInfoModel.publishPostCount + mInfoModel.photoPublishCount));

        frag = new OtherProfileQuesFragment();
        frag.setTitle(getString(R.string.profile_question_text) + getValidCount(mInfoModel.qapublishCount));
        frag.setArguments(bundle);
        frags.add(frag);
        titles.add(getString(R.string.profile_question_text) + getValidCount(mInfoModel.qapublishCount));

        // Titles are added in the same order as the fragments, which keeps each tab label aligned
        // with its pager page.
        mTabLayout.setTabTitles(titles);
        return frags;
    }

    private String getValidCount(int count){
        // Zero becomes an empty string, so a tab shows no count instead of 0. Any other value,
        // negatives included, is printed as it is.
        if(count == 0){
            return "";
        }else{
            return count + "";
        }
    }
    /**
     * 初始化成就rv
     *
     * @param achieveList 成就数据集合
     */
    private void updateAchieveRecycler(List<AchieveModel> achieveList) {
        // When ListUtils.isEmpty reports no achievements, the shorter app bar is used and the
        // strip is hidden.
        if (ListUtils.isEmpty(achieveList)) {
            setAppBarHeight(APPBAR_NO_ACHIEVE_HEIGHT);
            mAchieveLayout.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.INVISIBLE);
        } else {
            setAppBarHeight(APPBAR_HAS_ACHIEVE_HEIGHT);
            mAchieveLayout.setVisibility(View.VISIBLE);
            mBottomLine.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            mAchieveRecyclerView.setLayoutManager(layoutManager);
            final ProfileAchieveAdapter adapter = new ProfileAchieveAdapter(achieveList);
            mAchieveRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped item is read back from the adapter's list. The dialog also gets
                    // the profile owner's photo and name, so mInfoModel must be loaded.
                    AchieveModel model = adapter.getList().get(position);
                    if (model != null && mInfoModel != null) {
                        AchieveFlowHelper helper = new AchieveFlowHelper();
                        helper.showOtherAchieveDialog(view.getContext(), model, mInfoModel.photoURL, mInfoModel.userName);//点击某个成就
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    }

    /**
     * 改变appBarLayout的高度
     *
     * @param height
     */
    private void setAppBarHeight(int height) {
        ViewGroup.LayoutParams params = mToolBarLayout.getLayoutParams();
        // Converts the dp value with ViewUtil.dpToPx and applies it as the collapsing toolbar
        // layout's height.
        params.height = ViewUtil.dpToPx(mContext, height);
        mToolBarLayout.setLayoutParams(params);
    }

}

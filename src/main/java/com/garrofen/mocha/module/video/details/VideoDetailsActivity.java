/*
 * Shows one video's detail page: the player at the top, a header with author, counters, products
 * and related videos, and the reply floors below it. initData reads the video id from the intent
 * or from a link, builds the views, and then either restores the saved model or loads it. Each
 * loaded model passes through updateRecyler and setHeadData and then starts a prefetch of the next
 * horizontal video. When playback ends, the page plays a post-roll ad if the model has one and
 * then shows the replay overlay. In full screen a three-second countdown then swaps in the
 * prefetched video. Flags shared between the orientation listener, the full-screen button, the
 * scroll and touch handlers and the lifecycle callbacks decide when the player layout is resized,
 * rotated or resumed.
 */
package com.garrofen.mocha.module.video.details;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.MochaEventModel;
import com.garrofen.mocha.model.TDEventModel;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.danpin.video.RecommendVideoModel;
import com.garrofen.mocha.model.danpin.video.VideoCollectModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.shopping.Agent;
import com.garrofen.mocha.model.video.VideoActionModel;
import com.garrofen.mocha.module.community.UserReportHelper;
import com.garrofen.mocha.module.community.adapter.DetailAdapter;
import com.garrofen.mocha.module.community.manager.ManageActivity;
import com.garrofen.mocha.module.floor.FloorActivityResultHandler;
import com.garrofen.mocha.module.floor.FloorDataChangeHandler;
import com.garrofen.mocha.module.floor.FloorOperationHandler;
import com.garrofen.mocha.module.floor.FloorReplyListener;
import com.garrofen.mocha.module.floor.FloorRecyclerAdapter;
import com.garrofen.mocha.module.floor.IFloorUIContainer;
import com.garrofen.mocha.module.floor.LightFloorDivider;
import com.garrofen.mocha.module.floor.ReplyInputManager;
import com.garrofen.mocha.module.floor.scroll.FloorScroller;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.settings.Browser;
import com.garrofen.mocha.module.settings.FollowButtonHelper;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.shopping.WantProductViews;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.PlayTimeTracker;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.module.video.YVideoView;
import android.animation.AnimatorListenerAdapter;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.AdStatsSender;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.TextStyleUtil;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.VideoActionRecorder;
import com.garrofen.mocha.utils.event.EventTracker;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.DividerItemDecoration;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.UserInfoView;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Registers this activity for link routing under the given key; links that arrive as ACTION_VIEW
 * intents take the link-parsing branch in initData.
 */
@MLinkRouter(keys = {"video_details"})
public class VideoDetailsActivity extends BaseInitActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
                                                EmojiconsFragment.OnEmojiconBackspaceClickedListener, IFloorUIContainer{

    // 参数
    public static final String EXTRA_VIDEO_ID = "video_id";
    // Optional extra; openVideoDetails adds it only when the floor is non-zero, and a non-zero
    // value makes setHeadData scroll to the newest floor.
    public static final String EXTRA_FLOOR_INDEX = "floorIndex";
    // Playback position to start from; onResume seeks to it when it is non-zero.
    public static final String EXTRA_PLAY_POSITION = "play_position";
    /**
     * 显示商品数
     */
    public static final int DEFAULT_PRODUCT_SHOW = 3;

    /**
     * 弹窗ID
     */
    private static final int DIALOG_BLOCK_VIDEO = 2023;
    // data
    private int mLastFloorIndex = 0;
    // Id of the video shown now. It changes when the countdown switches to the next video, and
    // initVideoView needs it set before it runs so that it can match a detached player.
    private int mVideoId;
    private DetailAdapter mAdapter;

    // view
    @BindView(R.id.video_detail_recycler)
    CZRecyclerView mFloorRecyclerView;

    @BindView(R.id.video_detail_layout_input)
    ViewGroup mReplyLayout;

    @BindView(R.id.video_detail_layout_root)
    ResizeRelativeLayout mRootView;

    @BindView(R.id.back)
    ImageView mBack;

    @BindView(R.id.back_top)
    RecyclerViewBackTop mBackTop;

    @BindView(R.id.replay_videodetails)
    ImageView mReplayVideoImg; //重播按钮
    @BindView(R.id.next_video_tips)
    TextView mNextVideoTips; //自动播放下一视频的倒计时提示，默认不显示，只有倒计时操作的时候显示

    @BindView(R.id.reply_text)
    TextView mReplyText;
    private ReplyInputManager mReplyInputManager;

    // header view
    private HeaderViewHolder mHeaderHolder;
    private View mHeaderView;
    private LayoutInflater mInflater;
    @BindView(R.id.recommend_layout)
    RelativeLayout mRecommendLayout; //推荐布局

    private FloorDataChangeHandler mFloorDataChangeListener;
    private FloorActivityResultHandler mFloorResultHandler;
    // One-shot flag from the "comment" extra; setHeadData clears it after it scrolls the list once
    // to the reply section.
    private boolean mIsComment;
    // Floor index from the intent; it is sent with the first load and reset to 0 by
    // lightFirstFloor so that later setHeadData calls don't scroll again.
    private int mFloorIndex;
    // Cleared in loadData before the request goes out. It stays true on the restore path, which
    // skips loadData, so showNoData then keeps the empty state hidden.
    private boolean mIsFirstLoad = true;//判断是否是第一次加载。


    private AuthorUser mAuthUserModel;//视频作者类
    private String mWeiboId;//微博id

    @BindView(R.id.divider_line)
    View mDividerLine; //标题下的线

    //视频部分
    @BindView(R.id.video_video)
    YVideoView mVideoView;

    @BindView(R.id.video_img_transform_cover)
    SimpleDraweeView mVideoImgTransformCover;

    @BindView(R.id.video_layout)
    RelativeLayout mVideoLayout; // 这个布局可以大小伸缩


    private VideoInfoModel mVideoInfo; //视频详情类
    private VideoInfoModel mTempVideoInfo; // 下一个视频的临时保存内容，倒计时结束后替换到mVideoInfo里去。
    private boolean mHasPlayNext; // 是否已经播放下一条视频了
    private boolean mIsScaleIn; // 是否已经缩小
    private boolean mIsScaleOut; // 是否已经放大
    // Pending ad-impression report posted by playAd; onPause removes it, so leaving within its
    // delay drops the report.
    private Runnable mAutoPlayRunnalbe;

    private MyImageLoader mImageLoader;
    // True while scaleVideoLayout's animator is running; scaleVideo ignores requests during that
    // time instead of queueing them.
    private boolean mAnimatorRunning;
    private Context mContext;

    private int mScreenWidth;
    private int mScreenHeight;

    // Set when the full-screen button leaves landscape; it blocks sensor-driven full screen until
    // the orientation listener sees portrait and clears it.
    private boolean mIsNotFull;
    // Set when the full-screen button enters landscape; it blocks sensor-driven exit from full
    // screen until the listener sees about 270 degrees and clears it.
    private boolean mIsClickFull;
    // Whether the page is in full-screen mode; playComplete starts the next-video countdown only
    // when this is true.
    private boolean mIsVideoFull;
    // Holds the intent's start position at first, and later the position captured in onPause;
    // onResume consumes it and resets it to 0.
    private int mPlayPosition;

    private boolean mIsContinuePlay = false; //是否继续播放
    private boolean mHasScale; //是否缩放
    private boolean mActivityPaused; //activity是否暂停
    // 是否按了返回键
    private boolean mBackPressed;

    private boolean mShowShareDialog;//是否弹出分享框
    private ShareManager mShareManager;//分享管理

    // Height-to-width ratio of the shrunk player; for a 1080-pixel-wide screen, 0.5625 * 1080 =
    // 607.5, which Math.round turns into 608.
    private static double SCALE_VALUE = 0.5625;
    private Handler mHandler = new Handler();
    private VideoOrientationListener mOrientationDetector;
    public static int ROTATION_90 = 90;
    public static int ROTATION_270 = 270;
    public static int ROTATION_180 = 180;
    public static int ROTATION_0 = 0;
    // Reused rect that receives the user head's visible bounds on each scroll, so no rect is
    // allocated per frame.
    private Rect mRectSrc = new Rect();
    // Set only once, in initData, so each onPause reports the seconds since the page opened, not
    // since the last resume.
    private long mStayTime;

    // Core launcher; the other overloads forward here. The floor extra is added only when it is
    // non-zero, and NEW_TASK lets a non-activity context start the page.
    public static void openVideoDetails(Context context, int id, int floor, boolean showShare) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, id);
        if (floor != 0) {
            intent.putExtra(EXTRA_FLOOR_INDEX, floor);
        }
        intent.putExtra("show_share_dialog", showShare);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openVideoDetails(Context context, int id) {
        openVideoDetails(context, id, 0, false);
    }

    public static void openVideoDetails(Context context, int id, int floor) {
        openVideoDetails(context, id, floor, false);
    }

    public static void openVideoDetails(Context context, int id, boolean showShare) {
        openVideoDetails(context, id, 0, showShare);
    }

    // Result variants leave out FLAG_ACTIVITY_NEW_TASK; with that flag the caller would not
    // receive the result.
    public static void openVideoDetailsForResult(Activity context, int id, int position, int requestCode) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, id);
        intent.putExtra(EXTRA_PLAY_POSITION, position);
        context.startActivityForResult(intent, requestCode);
    }

    public static void openVideoDetailsForResult(final Fragment context, int id, int position, int requestCode) {
        Intent intent = new Intent(context.getContext(), VideoDetailsActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, id);
        intent.putExtra(EXTRA_PLAY_POSITION, position);
        context.startActivityForResult(intent, requestCode);
    }


    // Same as openVideoDetails, but it passes a start position for onResume to seek to instead of
    // a floor or share flag.
    public static void openVideoByPositionDetails(Context context, int id, int position) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, id);
        intent.putExtra(EXTRA_PLAY_POSITION, position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.video_new_detail_activity;
    }


    // Saves the current model, id and countdown state so that initData can rebuild the page
    // without a network call; the pending next video is saved only when one was prefetched.
    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putSerializable("video", mVideoInfo);
        out.putInt(EXTRA_VIDEO_ID, mVideoId);
        out.putBoolean("has_next", mHasPlayNext);
        if (mTempVideoInfo != null) {
            out.putSerializable("temp_video", mTempVideoInfo);
        }
    }

    // Runs after onCreate, so it re-applies the id and model that initData already read from the
    // same bundle.
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        mVideoId = state.getInt(EXTRA_VIDEO_ID);
        mVideoInfo = (VideoInfoModel) state.getSerializable("video");
    }

    // Order matters here: the id is resolved first, because initVideoView matches a detached
    // player against it. mAdapter must exist before initReplyManager, whose FloorDataChangeHandler
    // takes it.
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        TCAgent.onEvent(getApplicationContext(), "视频详情页曝光");

        mVideoId = getIntentDataId(EXTRA_VIDEO_ID);
        Intent intent = getIntent();
        mPlayPosition = intent.getIntExtra(EXTRA_PLAY_POSITION, 0);
        // A view intent carries the id inside its link; internal launches use the int extra, fall
        // back to a string "id" extra, and are the only path that reads the floor and comment
        // extras.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // 从链接启动页面
            mVideoId = ViewUtil.parseIdFromIntent(intent);
        } else {
            LogUtils2.debug("debug", "from internal = " + getIntent().getExtras().toString());

            // 从内部启动页面
            mVideoId = getIntent().getIntExtra(EXTRA_VIDEO_ID, 0);
            // The string fallback is used only when the int extra is missing or 0, and
            // Integer.valueOf requires it to be a decimal number.
            if (mVideoId == 0 && getIntent().getStringExtra("id") != null) {
                mVideoId = Integer.valueOf(getIntent().getStringExtra("id"));
            }
            mFloorIndex = getIntent().getIntExtra(EXTRA_FLOOR_INDEX, 0);
            mIsComment = getIntent().getBooleanExtra("comment", false);
        }

        mContext = getApplicationContext();
        mAuthManager = PreferenceStore.getInstance(mContext);

        mImageLoader = MyImageLoader.getInstance(mContext);

        mScreenWidth = ViewUtil.getScreenWidth(mContext);
        mScreenHeight = ViewUtil.getScreenHeight(mContext);
        mInflater = LayoutInflater.from(this);

        // 初始化header
        mHeaderView = mInflater.inflate(R.layout.view_danpin_v_header, null);
        mHeaderHolder = new HeaderViewHolder(mHeaderView);

        //初始化视频
        mVideoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        mVideoView = (YVideoView) findViewById(R.id.video_video);
        mVideoImgTransformCover = (SimpleDraweeView) findViewById(R.id.video_img_transform_cover);
        mVideoImgTransformCover.setVisibility(View.GONE);

        initVideoView();
        //初始化重播的UI
        initReplayVideoUI();

        initTitle();
        initHeader();

        mAdapter = new DetailAdapter(new ArrayList<FloorModel>());
        //初始化回复管理
        initReplyManager();
        initRecyclerView();

        mShowShareDialog = intent.getBooleanExtra("show_share_dialog", false);

        // Start of the stay time that sendPageStayTime reports on every pause.
        mStayTime = System.currentTimeMillis();
        TCAgent.onEvent(mContext, "视频详情页展现次数", mVideoId + "");

        // On recreation the saved video and pending next video are shown without a network reload;
        // a page recreated before its video came loads it.
        if (savedInstanceState != null && savedInstanceState.getSerializable("video") != null) {
            mVideoId = savedInstanceState.getInt(EXTRA_VIDEO_ID);
            mVideoInfo = (VideoInfoModel) savedInstanceState.getSerializable("video");
            mTempVideoInfo = (VideoInfoModel) savedInstanceState.getSerializable("temp_video");
            mHasPlayNext = savedInstanceState.getBoolean("has_next");

            updateRecyler(mVideoInfo);
            setHeadData(mVideoInfo);
        } else {
            loadData();
        }
        // Set last, so that it matches the id restored from the bundle rather than the one taken
        // from the intent.
        mDataID = String.valueOf(mVideoId);
    }

    /**
     * 设置标题栏相关元素
     */
    private void initTitle() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
    }

    // Only the like, follow, share and collect buttons route through HeaderClickListener; the
    // product toggle, report button and admin long-press have their own listeners below.
    private void initHeader() {
        //初始化header事件
        HeaderClickListener headerClickListener = new HeaderClickListener();
        mHeaderHolder.likeText.setOnClickListener(headerClickListener);
        mHeaderHolder.followText.setOnClickListener(headerClickListener);
        mHeaderHolder.edit.setOnClickListener(headerClickListener);
        mHeaderHolder.shareText.setOnClickListener(headerClickListener);
        mHeaderHolder.collectText.setOnClickListener(headerClickListener);
        mHeaderHolder.moreShopText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mVideoInfo != null) {
                    // Collapsed state is read from the container's child count: exactly
                    // DEFAULT_PRODUCT_SHOW children counts as collapsed, so the click expands the
                    // list; any other count collapses it.
                    if (mHeaderHolder.container.getChildCount() == DEFAULT_PRODUCT_SHOW) {
                        // 展开
                        addProductView(mHeaderHolder.container, mVideoInfo.productList, true);
                    } else {
                        // 收起
                        addProductView(mHeaderHolder.container, mVideoInfo.productList, false);
                    }
                }

            }
        });

        mHeaderHolder.videoReport.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Sends guests to the login page; a logged-in user gets the report dialog for this
                // video id.
                if (!mAuthManager.isLoggedIn()) {
                    //未登录
                    Login.startLoginPage(mContext);
                } else {

                    // 进入举报列表
                    UserReportHelper helper = new UserReportHelper(VideoDetailsActivity.this, VideoDetailsActivity.this);
                    helper.showUserReportDialog(mVideoId, 11);
                }
            }
        });

        //超级管理员
        if (mAuthManager.isVipPrivilege()) {
            // Installed only for accounts with VIP privilege at the time initHeader runs, and the
            // handler ignores presses that come before the video data arrives.
            mHeaderHolder.vContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mVideoInfo != null) {
                        ManageActivity.manageVideo(VideoDetailsActivity.this, mVideoInfo);
                    }
                    // Returning false leaves the long press unconsumed, so the text view's own
                    // long-press handling still runs.
                    return false;
                }
            });
        }
    }



    /**
     * 屏蔽视频
     */
    private void blockVideo(int videoId) {
        // The call passes no callback, so the toast appears at once whatever the server answers.
        ApiManager.getInstance(mContext).blockVideo(null, videoId);
        ToastUtils.showShort(mContext, "屏蔽成功");
    }

    /**
     * 分享视频
     */
    private void shareVideo(int id) {
        // The ShareManager is created on first use and reused for later shares on this page.
        if (mShareManager == null) {
            mShareManager = new ShareManager(this);
        }

        TCAgent.onEvent(mContext, "视频分享次数");
        mShareManager.shareVideo(id);
    }

    /**
     * 进行喜欢操作
     */
    private void likeVideo() {
        // The event is recorded before the login check, so taps by guests are counted too.
        TCAgent.onEvent(mContext, "视频喜欢数");
        if (!mAuthManager.isLoggedIn()) {
            Login.startLoginPage(mContext);
        } else {
            int likeNum;
            // Optimistic toggle: the counter changes locally before the request. With likeCount 10
            // and the button selected, the button is deselected and 9 is shown and stored. doLike
            // then sends the new selected state.
            if (mHeaderHolder.likeText.isSelected()) {
                mHeaderHolder.likeText.setSelected(false);
                likeNum = mVideoInfo.likeCount - 1;
            } else {
                mHeaderHolder.likeText.setSelected(true);
                likeNum = mVideoInfo.likeCount + 1;
            }
            mHeaderHolder.likeText.setText("" + likeNum);
            mVideoInfo.setLikeCount(likeNum);
            doLike(mHeaderHolder.likeText.isSelected());
        }
    }

    // Records the like event and tells the server; nothing here reads the server's reply or rolls
    // the local change back.
    private void doLike(boolean isLike) {
        EventTracker.recordLike(mContext, mVideoId, 1, isLike);
        ApiManager.getInstance(getContext()).videoLike(mVideoId, isLike);
    }

    private void collectVideo() {
        if (mHeaderHolder.collectText.isSelected()) {
            collectVideo(false);
        } else {
            collectVideo(true);
        }
    }

    // Unlike liking, the UI waits for the server. Selection and count come from the returned
    // model, a failure leaves them unchanged, and the loading layout is hidden in onTaskFinish on
    // either outcome.
    private void collectVideo(boolean isCollect) {
        showLoadingLayout();
        ApiManager.getInstance(mContext).collectVideo(mVideoId, isCollect, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                VideoCollectModel dataModel = (VideoCollectModel) data;
                if (dataModel != null) {
                    mHeaderHolder.collectText.setSelected(dataModel.status);
                    mHeaderHolder.collectText.setText(String.valueOf(dataModel.count));
                }
            }

            @Override
            public void onTaskFailed(GsonModel result) {
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        });
    }

    /**
     * 关注作者
     */
    private void followUser() {
        if (!mAuthManager.isLoggedIn()) {
            // 没有登录
            Login.startLoginPage(mContext);
        } else {
            // The state flips first, and then the request direction is read from the new
            // selection. From NONE the text ends up unselected, so true (follow) is sent; from
            // FOLLOWED it ends up selected, so false (unfollow) is sent.
            changeFollowState(mHeaderHolder.followText, mAuthUserModel);
            doFollowUser(!mHeaderHolder.followText.isSelected());
        }
    }

    public void doFollowUser(boolean isFollow) {
        ApiManager.getInstance(mContext).followUser(null, mVideoInfo.authUser.uid, isFollow, 3, mVideoId);
    }

    // Toggles the stored relation in place: NONE and FOLLOWED swap, and BE_FOLLOWED and BOTH swap.
    // A selected button means the "follow" label is showing. A value outside these four cases
    // changes nothing but the drawable below.
    public static void changeFollowState(TextView followText, AuthorUser authorUser) {
        switch (authorUser.followType) {
            case FollowType.NONE: {
                followText.setSelected(false);
                followText.setText(R.string.followed);
                authorUser.setFollowType(FollowType.FOLLOWED);
                break;
            }

            case FollowType.FOLLOWED: {
                followText.setSelected(true);
                followText.setText(R.string.follow);
                authorUser.setFollowType(FollowType.NONE);
                break;
            }

            case FollowType.BE_FOLLOWED: {
                followText.setSelected(false);
                followText.setText(R.string.follow_mutual);
                authorUser.setFollowType(FollowType.BOTH);
                break;
            }

            case FollowType.BOTH: {
                followText.setSelected(true);
                followText.setText(R.string.follow);
                authorUser.setFollowType(FollowType.BE_FOLLOWED);
                break;
            }
        }

        // Runs for every state and removes all compound drawables from the button.
        followText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }



    // The previous page may hand over its player. When the detached player's inner view is tagged
    // with this same video id, playback continues at that player's height. Otherwise a fresh
    // watch-time tracker is attached and the old player is stopped.
    private void initVideoView() {
        YVideoView detachVideoView = CurrentVideoHolder.detachCurrent();
        // The tag is cast to int, so a player that was handed over must carry an integer tag when
        // it has one.
        if (detachVideoView != null && detachVideoView.getIjkVideoView() != null && detachVideoView.getIjkVideoView().getTag() != null
                && ((int) detachVideoView.getIjkVideoView().getTag() == mVideoId)) {
            // 继续播放上个页面的同一视频
            mHasScale = false;
            mIsContinuePlay = true;
            setVideoLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT, detachVideoView.getHeight());
            initTransformVideoView(detachVideoView);
        } else {
            mIsContinuePlay = false;
            mHasScale = true;
            mVideoView.setVideoWatchLogger(new PlayTimeTracker(mContext, mVideoId));
            CurrentVideoHolder.stopCurrent();
        }

        // These settings apply on both paths, so a player taken over from another page also gets
        // this page's controls and listeners.
        mVideoView.setCanAdjust(true);
        mVideoView.registerVolumeReceiver();
        mVideoView.hideVolumeImg();

        //全屏按钮事件
        mVideoView.setFullScreenClickListener(new YVideoView.OnFullScreenClickListener() {
            @Override
            public void click() {
                clickFullButton();
            }
        });

        // 设置监听事件为正常结束事件
        mVideoView.setOnCompletionListener(mVideoCompleteListener);

        mVideoView.setOnPlayClickListener(new YVideoView.OnMyClickListener() {
            @Override
            public void click() {
                showWifiDialog();
            }
        });
    }


    // A null model leaves the page untouched. setHeadData is called for the first load, after a
    // restore and when the countdown switches videos, so each step here must stand being repeated.
    private void setHeadData(final VideoInfoModel videoInfo) {

        if (videoInfo != null) {
            mHeaderView.setVisibility(View.VISIBLE);

            // The reply manager may be missing when this runs before initData has created it, so
            // it is built on demand here.
            if (mReplyInputManager == null) {
                initReplyManager();
            }
            mReplyInputManager.setContainerVisible(true);
            setLayoutData(videoInfo);
            setVideoViewContent(videoInfo);
            setAdClick(videoInfo);

            updateShoppingProData(videoInfo.productList, 0);
            initRecommendList(videoInfo.recommendVideoList);

            // A floor index has priority over the comment flag; both are one-shot, because
            // lightFirstFloor resets the index and the branch below clears the flag.
            if (mFloorIndex != 0) {
                lightFirstFloor();
            } else if (mIsComment) {
                mIsComment = false;
                // The scroll distance is read from the header's laid-out bottom minus the tab
                // height, and the 500 ms delay lets the newly filled header lay out first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFloorRecyclerView.smoothScrollBy(mHeaderView.getBottom() - mHeaderHolder.tabLayout.getHeight(), 500);
                    }
                }, 500);
            }

            // 监听屏幕方向，以实现视频横竖屏
            if (mOrientationDetector == null) {
                mOrientationDetector = new VideoOrientationListener(this);
            }
            // The listener is created once and re-enabled on every call; onPause disables it and
            // onResume enables it again.
            mOrientationDetector.enable();

            // Requires authUser to be non-null. The weibo button and its listener are set only
            // when a profile exists and are not hidden again for a later video without one.
            if (videoInfo.authUser.weibo != null) {
                // 有微博
                mWeiboId = videoInfo.authUser.weibo.weiboID;
                mHeaderHolder.videoImgToWeibo.setVisibility(View.VISIBLE);
                mHeaderHolder.videoImgToWeibo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ViewUtil.openWeiboProfile(VideoDetailsActivity.this, mWeiboId);
                    }
                });
            }
            // A player taken over from the previous page keeps that page's height, so it is
            // animated toward this video's full height when scaling allows.
            if (mIsContinuePlay) {
                scaleVideo(mVideoInfo.isCanScale(mScreenWidth), false);
            }
        }
    }

    // Scrolls to the newest floor title and clears the index, so later calls to setHeadData don't
    // scroll again.
    private void lightFirstFloor() {
        new FloorScroller(mFloorRecyclerView, mAdapter).scrollToNewestTitle();
        mFloorIndex = 0;
    }

    // The comment label is set even without an author; the other header fields are filled only
    // when authUser is present.
    private void setLayoutData(final VideoInfoModel videoInfo) {
        setCommentCount(videoInfo.replyCount);

        mAuthUserModel = videoInfo.authUser;
        if (mAuthUserModel != null) {
            mHeaderHolder.commentCount.setText("" + videoInfo.replyCount);
            mHeaderHolder.weiguan.setText("" + videoInfo.viewCount);
            FollowButtonHelper.setFollowState(mHeaderHolder.followText, mAuthUserModel.followType);

            if (mAuthUserModel != null) {
                mHeaderHolder.userHead.setUserInfo(mAuthUserModel);
                mHeaderHolder.userHead.setUserDes(mAuthUserModel.signature);
            }

            TextStyleUtil.highlightTopics(mHeaderHolder.vContent, videoInfo.content, "#", false);

            mHeaderHolder.likeText.setSelected(videoInfo.isILike);
            mHeaderHolder.collectText.setSelected(videoInfo.isICollect);

            mHeaderHolder.likeText.setText(String.valueOf(videoInfo.likeCount));
            mHeaderHolder.shareText.setText(String.valueOf(videoInfo.shareCount));
            mHeaderHolder.collectText.setText(String.valueOf(videoInfo.collectCount));

            // INVISIBLE keeps the button's space, so the header layout is the same for the
            // author's own videos.
            if (mAuthUserModel.uid == mAuthManager.getUid()) {
                mHeaderHolder.followText.setVisibility(View.INVISIBLE);
            } else {
                mHeaderHolder.followText.setVisibility(View.VISIBLE);
            }
        }
    }

    // A zero count shows the plain label. For 12 replies it shows the label followed by 12 in
    // grey, which Html.fromHtml renders from the font tag.
    private void setCommentCount(int replyCount) {
        if (replyCount == 0) {
            mHeaderHolder.postComment.setText(getString(R.string.video_comment));
        } else {
            String commentwww = getString(R.string.video_comment) + " <font color=\"#8b8b8b\">" + replyCount + "</font>";
            mHeaderHolder.postComment.setText(Html.fromHtml(commentwww));
        }
    }

    /**
     * 设置商品数据
     */
    private void updateShoppingProData(List<WantProductModel> productList, int position) {

        // With position 0, as setHeadData passes it, a null list and an empty list both land here,
        // because 0 >= 0, so the whole shopping section is hidden.
        if (productList == null || position >= productList.size()) {
            mHeaderHolder.tabLayout.setVisibility(View.GONE);
            mHeaderHolder.hideLayout.setVisibility(View.GONE);
            mHeaderHolder.viewLine.setVisibility(View.GONE);
            mHeaderHolder.moreShopText.setVisibility(View.GONE);
        } else {
            mHeaderHolder.tabLayout.setVisibility(View.VISIBLE);
            mHeaderHolder.hideLayout.setVisibility(View.VISIBLE);
            mHeaderHolder.viewLine.setVisibility(View.VISIBLE);
            if (productList == null || productList.size() == 0) {
                // 没有商品
                mHeaderHolder.container.setVisibility(View.GONE);
                mHeaderHolder.moreShopText.setVisibility(View.GONE);
            } else {
                mHeaderHolder.moreShopText.setVisibility(View.VISIBLE);
                addProductView(mHeaderHolder.container, productList, false);
            }
        }


    }

    // Both branches rebuild the list; only the arrow differs. It points up while the list is
    // expanded and down while it is collapsed.
    private void addProductView(final LinearLayout parent, List<WantProductModel> productModelList, boolean showAll) {
        int resId;
        if (showAll) {
            resId = R.drawable.video_list_up;
            addShoppingProData(parent, productModelList, showAll);
        } else {
            resId = R.drawable.video_list_down;
            addShoppingProData(parent, productModelList, showAll);
        }
        mHeaderHolder.moreShopText.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }


    /**
     * 根据商品数据，插入到父布局
     */
    private void addShoppingProData(final LinearLayout parent, List<WantProductModel> productModelList, boolean isShowAll) {
        TCAgent.onEvent(mContext, "视频详情页-提及产品列表点击");

        // Rebuilds the list from scratch on every call, so expanding and collapsing never
        // duplicate items.
        parent.removeAllViews();
        if (productModelList != null && productModelList.size() > 0) {
            parent.setVisibility(View.VISIBLE);

            int size = productModelList.size();
            // The expand button is needed only when there are more products than the collapsed
            // view shows.
            if (size > DEFAULT_PRODUCT_SHOW) {
                mHeaderHolder.moreShopText.setVisibility(View.VISIBLE);
            } else {
                mHeaderHolder.moreShopText.setVisibility(View.GONE);
            }
            // Example: with 5 products collapsed, size becomes 3 and items 0 to 2 are added, with
            // item 2 marked as last. Expanded, all 5 are added and item 4 is last.
            if (!isShowAll && productModelList.size() > DEFAULT_PRODUCT_SHOW) {
                size = DEFAULT_PRODUCT_SHOW;
            }

            TDEventModel eventModel = TDEventModel.newInstance(mVideoId, "视频详情页", "视频详情页");
            Agent agent = new Agent();
            agent.agentDataType = Agent.DATA_TYPE_VIDEO;
            agent.agentDataID = mVideoId;
            if (mVideoInfo.authUser != null) {
                agent.agentUserID = mVideoInfo.authUser.uid;
            }

            // A product whose view comes back null is skipped, so the container can hold fewer
            // children than size.
            for (int i = 0; i < size; i++) {
                WantProductModel productModel = productModelList.get(i);
                boolean isLast = (i == size - 1) ? true : false;

                View theItemView = WantProductViews.createVideoProductView(this, productModel, isLast);
                if (theItemView != null) {
                    parent.addView(theItemView);
                }
            }
        } else {
            parent.setVisibility(View.GONE);
        }

        // The header sits inside the floor list, so the list is refreshed after the header's
        // height has changed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 推荐的相关视频
     */
    private void initRecommendList(final List<RecommendVideoModel> recommendVideos) {
        // A null or empty list hides the title, the list and the divider of the related-video
        // block; nothing shows them again when a later video has recommendations.
        if (ListUtils.isEmpty(recommendVideos)) {
            mHeaderHolder.recommendRelated.setVisibility(View.GONE);
            mHeaderHolder.recommendRv.setVisibility(View.GONE);
            mHeaderHolder.viewLine2.setVisibility(View.GONE);
        } else {
            // The layout manager and divider are added only on the first call, so switching videos
            // does not stack up item decorations.
            if (mHeaderHolder.recommendRv.getLayoutManager() == null) {
                mHeaderHolder.recommendRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                mHeaderHolder.recommendRv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.selected_divider_top_live));
            }

            // A new adapter replaces the old one each time; the click handler reads from the list
            // passed to this call.
            VideoRecommendAdapter adapter = new VideoRecommendAdapter(recommendVideos);
            mHeaderHolder.recommendRv.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    VideoNavigator.open(mContext, recommendVideos.get(pos).isVertical, recommendVideos.get(pos).id);
                }

                @Override
                public void onItemLongClick(View v, int pos) {

                }
            });
        }
    }

    /**
     * 更新视频显示 和相关UI
     */
    private void setVideoViewContent(VideoInfoModel video) {
        // A player taken over from another page already has its height, cover and source, so
        // nothing is reset here. Fresh playback starts on its own only on Wi-Fi and while the page
        // is not finishing.
        if (!mIsContinuePlay) {
            // 设置视频高度
            setVideoLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT, video.getVideoHeight(mScreenWidth, mScreenHeight));
            // 设置视频标题
            mVideoView.setVideoTitle(video.title);
            if (!mIsContinuePlay) {
                mVideoView.setVideoCover(video.picURL, mScreenWidth);
            }
            // 设置视频路径
            if (video.videoViewURL != null) {
                // Without Wi-Fi, autoplay is off and the play button goes through showWifiDialog,
                // which asks before it streams.
                if (ViewUtil.isWifiConnected(mContext) && isFinishing() == false) {
                    mVideoView.setAutoPlay(true);
                    mVideoView.showLoadingIndicator();
                } else {
                    mVideoView.setAutoPlay(false);
                }
                mVideoView.setVideoUrl(video.videoViewURL);
            }
        }
    }

    // On Wi-Fi the video starts at once; otherwise it starts only from the dialog's confirm
    // button, and cancel just closes the dialog.
    private void showWifiDialog() {
        if (ViewUtil.isWifiConnected(mContext)) {
            mVideoView.start();
        } else {
            //非wifi
            DecideDialogFragment fragment = new DialogFactory(this).newDecideDialog()
                    .setTitle(getString(R.string.hint))
                    .setContent(getString(R.string.network_paly_video_hint))
                    .setPositiveButton(getString(R.string.confirm), new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            dialog.dismiss();
                            mVideoView.start();
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            dialog.dismiss();
                        }
                    });
            FragmentManager fm = getSupportFragmentManager();
            if (!(fragment instanceof DialogFragment)) {
                fragment.show(fm, "network_play");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) fragment, fm, "network_play");
            }
        }

    }

    /**
     * 播放完毕
     */
    private void playComplete() {
        // Skipped while paused or finishing, so a completion that arrives in the background
        // neither shows the overlay nor starts a countdown.
        if (isFinishing() || mActivityPaused)
        {
            return;
        }
        mVideoView.showReplayUI(false);

        mNextVideoTips.setVisibility(View.GONE);
        mRecommendLayout.setVisibility(View.VISIBLE);
        // The countdown only starts in full screen. It posts mTimerRunnable, which counts from
        // WAIT_TIME_AUTO_PLAY down to 0 and then plays the prefetched video.
        if (mIsVideoFull) {
            // 全屏播放，自动播放以后的内容
            mWaitSecond = WAIT_TIME_AUTO_PLAY;
            mAutoHandler.post(mTimerRunnable);
        }
    }

    // Plays the post-roll ad in the same player after the main video ends, and then reaches
    // playComplete through its own completion or error listener.
    private void playAd(final VideoInfoModel video) {
        // 设置视频高度
        setVideoLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT, video.getVideoHeight(mScreenWidth, mScreenHeight));

        String url = video.advertise.getViewURL();
        // 设置视频路径
        if (url != null) {
            // 优先使用缓存路径，没有缓存时开始缓存并使用原地址
            String cachedPath = ImagePreloader.getCachedPath(url);

            if (cachedPath == null) {
                ImagePreloader.preload(url);
                cachedPath = url;
            }

            // A player that already holds this path is treated as having played the ad, and the
            // page goes straight to the end-of-video state.
            String oldPath = mVideoView.getIjkVideoView().getPlayUrl();
            if (oldPath != null && cachedPath.equals(oldPath)) {
                // 老的路径和新路径一样，不设置
                // 可以直接设置为播放完毕
                playComplete();
                return;
            }

            mVideoView.setVideoRender();
            mVideoView.showLoading();
            mVideoView.setAutoPlay(true);
            mVideoLayout.setVisibility(View.VISIBLE);
            mVideoView.setAdUrl(cachedPath);
            mVideoView.setAdTime(video.advertise.getDuration());

            // The ad's listeners replace the main completion listener. Both put
            // mVideoCompleteListener back, so the next end of the main video again goes through
            // playAd.
            mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer player) {
                    if (!isFinishing() && !mActivityPaused) {
                        mVideoView.stop();
                        // The swap happens only when the page is active. A completion that arrives
                        // while paused leaves the ad listener in place and the overlay hidden.
                        mVideoView.setOnCompletionListener(mVideoCompleteListener);
                        playComplete();
                    }
                }
            });

            mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer player, int what, int extra) {
                    if (!isFinishing() && !mActivityPaused) {
                        mVideoView.stop();
                        mVideoView.setOnCompletionListener(mVideoCompleteListener);
                        playComplete();
                    }
                    return false;
                }
            });

            // A touch opens the ad's click URL and reports the click when the ad has one;
            // returning false lets the touch still reach the player.
            mVideoView.setAdClickListener(new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    String clickURL = video.advertise.getClickURL();
                    if (clickURL != null) {
                        AdStatsSender.sendPatchAdClick(mContext, video.clientIP, video.advertise.getStatsClkURL());
                        WebServiceHelper.sendEvent(MochaEventModel.newInstance(0, "视频广告贴片点击", 5, video.advertise.getId()+""));
                        Browser.openUrl(clickURL, mContext);
                    }
                    return false;
                }
            });

            // The impression is reported 500 ms after the ad starts. onPause removes this
            // runnable, so an ad left within that time is not counted.
            if (!isFinishing()) {
                mAutoPlayRunnalbe = new Runnable() {
                    @Override
                    public void run() {
                        AdStatsSender.sendPatchAdImpression(mContext, video.clientIP, video.advertise.getStatsImpURL());
                        WebServiceHelper.sendEvent(MochaEventModel.newInstance(0, "视频广告贴片播放", 5, video.advertise.getId()+""));
                    }
                };

                mHandler.postDelayed(mAutoPlayRunnalbe, 500);
            }
        }
    }

    // Every end of the main video comes through here: a model that carries an advertise object
    // gets its ad, and any other goes straight to playComplete.
    IMediaPlayer.OnCompletionListener mVideoCompleteListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (mVideoInfo != null && mVideoInfo.advertise != null) {
                playAd(mVideoInfo);
            } else {
                playComplete();
            }
        }
    };

    // Full screen swaps the screen's dimensions: the overlay gets the screen height as its width
    // and the player gets the screen width as its height. The scroll listener is removed while in
    // full screen so the divider state stops changing.
    private void setVideoFull(boolean isFull) {

        if (isFull) {
            // 设置视频全屏
            mFloorRecyclerView.removeOnScrollListener(mScrollListener);

            // mScreenWidth and mScreenHeight were measured in portrait in initData, so the
            // landscape width is taken from the portrait height.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecommendLayout.getLayoutParams();
            params.width = mScreenHeight;
            mRecommendLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoLayout.getLayoutParams();
            layoutParams.height = ViewUtil.getScreenWidth(mContext);
            mVideoLayout.setLayoutParams(layoutParams);

            mReplyInputManager.setContainerVisible(false);
        } else {
            // 设置视频非全屏
            mFloorRecyclerView.addOnScrollListener(mScrollListener);
            int height;
            // Going back to the normal view restores the shrunk height when the player had been
            // scaled in; otherwise it uses the video's own height, which requires mVideoInfo.
            if (mIsScaleIn) {
                height = (int) Math.round(SCALE_VALUE * mScreenWidth);
            } else {
                height = mVideoInfo.getVideoHeight(mScreenWidth, mScreenHeight);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecommendLayout.getLayoutParams();
            params.width = mScreenWidth;
            mRecommendLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoLayout.getLayoutParams();
            layoutParams.height = height;
            mVideoLayout.setLayoutParams(layoutParams);

            mReplyInputManager.setContainerVisible(true);
        }
    }

    // Keeps the divider under the title in step with the list. setVideoFull removes this listener
    // and adds it back, and the touch handler in initRecyclerView reads the divider to pick the
    // scaling direction.
    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager linearLayout = (LinearLayoutManager) recyclerView.getLayoutManager();
            int loc = linearLayout.findFirstVisibleItemPosition();

            mHeaderHolder.userHead.getLocalVisibleRect(mRectSrc);
            // The divider is hidden only when the user head's visible top is exactly 0 and the
            // first visible item position is at most 0, so the header is unclipped at the top. Any
            // other position shows it.
            if (mRectSrc.top <= 0 && mRectSrc.top >= 0 && loc <= 0) {
                if (mDividerLine.getVisibility() == View.VISIBLE) {
                    mDividerLine.setVisibility(View.GONE);
                }
            } else {
                if (mDividerLine.getVisibility() == View.GONE) {
                    mDividerLine.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * 设置视频全屏
     */
    private void setVideoFullScreen(int degrees, final int rotation) {

        // The button sets mIsNotFull to suppress this after leaving full screen. Sensor requests
        // at 90 or 270 degrees are dropped while the display's rotation (1 or 3) is already
        // landscape.
        if (mIsNotFull || ((degrees == ROTATION_270 || degrees == ROTATION_90) && (rotation == 3 || rotation == 1))) {
            return;
        }
        // 0 and 8 are the platform's landscape and reverse-landscape orientations: a 270-degree
        // tilt locks to landscape, and any other value to reverse landscape.
        final int requestedOrientation = degrees == ROTATION_270 ? 0 : 8;
        mIsVideoFull = true;
        // mIsVideoFull is set at once, but the window flag, orientation and layout change only
        // after 400 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(requestedOrientation);
                setVideoFull(true);
            }
        }, 400);
    }

    /**
     * 设置视频非全屏
     */
    private void setVideoNotFullScreen(int degrees, final int rotation) {

        // mIsClickFull keeps the sensor from undoing a full screen the user chose. A call at 0
        // degrees while the display rotation is already 0 does nothing.
        if (mIsClickFull || ((degrees == ROTATION_0) && (rotation == 0))) {
            return;
        }
        // Needs a loaded model, because setVideoFull(false) may read the video's height.
        if (mVideoInfo != null) {
            mIsVideoFull = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // setFlags changes only the bits in its mask, here FLAG_FULLSCREEN, so this
                    // call clears full screen.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setVideoFull(false);
                }
            }, 400);
        }
    }

    // The button reads the display's current rotation instead of the sensor. In landscape (1 or 3)
    // it leaves full screen with a fake 0-degree reading; otherwise it enters with a fake 270,
    // which locks to plain landscape.
    private void clickFullButton() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // Each direction sets one guard flag and clears the other, so the orientation listener
        // cannot undo the button's choice at once.
        if (rotation == 3 || rotation == 1) {
            mIsNotFull = true;
            mIsClickFull = false;
            setVideoNotFullScreen(ROTATION_0, rotation);
        } else {
            mIsNotFull = false;
            mIsClickFull = true;
            setVideoFullScreen(ROTATION_270, rotation);
        }
    }

    /**
     * 设置视频显示高度，分清宽高
     */
    private void setVideoLayoutHeight(int width, int height) {

        // Used both for fresh videos, where the height comes from the model, and for players taken
        // over from another page, where it comes from that player's height.
        ViewGroup.LayoutParams params = mVideoLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        mVideoLayout.setLayoutParams(params);
    }

    /**
     * 视频大小变化
     *
     * @param isCanScale  视频是否可以缩放
     * @param isScaleSmal 尝试向小的方向
     */
    private void scaleVideo(boolean isCanScale, boolean isScaleSmal) {
        // Example: a screen 1080 wide gives a small height of 608. A video whose own height is 810
        // shrinks 810 to 608, and enlarging runs 608 to 810.
        int smallHeight = (int) Math.round(SCALE_VALUE * mScreenWidth);

        //不能缩放，或者视频高度已经是缩小后的高度时不处理
        if (!isCanScale || mVideoInfo.getVideoHeight(mScreenWidth) == smallHeight) {
            // No animation is needed when the video is already as short as the shrunk size.
            return;
        }
        // mIsScaleIn and mIsScaleOut make each direction run once until the other runs. A request
        // made while an animation runs is dropped, and its flags stay unchanged.
        if (isScaleSmal) {
            // 缩小
            if (!mIsScaleIn && !mAnimatorRunning) {
                //全局变量以防，当发送两次缩放指令时，
                //发生缩放默认尺寸很大的视频中的时候

                mIsScaleOut = false;
                mIsScaleIn = true;
                scaleVideoLayout(mVideoInfo.getVideoHeight(mScreenWidth, mScreenHeight), smallHeight);
            }
        } else {
            // 放大
            if (!mIsScaleOut && !mAnimatorRunning) {
                //全局变量以防，当发送两次缩放指令时，
                //发生缩放默认尺寸很大的视频中的时候

                mIsScaleOut = true;
                mIsScaleIn = false;
                scaleVideoLayout(smallHeight, mVideoInfo.getVideoHeight(mScreenWidth, mScreenHeight));
            }
        }
    }

    // Animates the player's height over 200 ms at constant speed and writes each frame straight
    // into the layout params.
    private void scaleVideoLayout(int oldHeight, int newHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(oldHeight, newHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ValueAnimator.ofInt yields Integer values, so the cast is exact.
                Integer height = (Integer) animation.getAnimatedValue();
                mVideoLayout.getLayoutParams().height = height;
                mVideoLayout.requestLayout();
            }
        });
        // Only start and end change state: mAnimatorRunning covers exactly the span in which
        // scaleVideo must refuse new requests.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mAnimatorRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mAnimatorRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);
        animator.setTarget(mVideoLayout);
        animator.start();
    }

    /**
     * 播放下一个
     */
    Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick sends the current count and then decrements it, so WAIT_TIME_AUTO_PLAY of
            // 3 produces the messages 3, 2, 1 and 0, one second apart, until the handler stops it.
            Message msg = new Message();
            msg.arg1 = mWaitSecond;
            mAutoHandler.sendMessage(msg);
            mWaitSecond--;
            mAutoHandler.postDelayed(this, 1000);
        }
    };

    // Created on the thread that builds the activity, so handleMessage updates views on that same
    // thread.
    private Handler mAutoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With no prefetched video the countdown stops at its first message and the tip is
            // never shown.
            if (mTempVideoInfo == null) {
                mAutoHandler.removeCallbacks(mTimerRunnable);
                return;
            }
            mNextVideoTips.setText(msg.arg1 + mContext.getResources().getString(R.string.next_auto_play_tips));
            // The tip is visible for counts 3 down to 0 and hidden only once a count below 0
            // arrives.
            mNextVideoTips.setVisibility(msg.arg1 < 0 ? View.GONE : View.VISIBLE);
            // 播放下一个视频
            if (msg.arg1 <= 0 && !mActivityPaused && !isFinishing()) {
                // 要开始播放下一个了
                mHasPlayNext = true;
                mIsContinuePlay = false; //是否连续播放
                mAutoHandler.removeCallbacks(mTimerRunnable);

                mRecommendLayout.setVisibility(View.GONE);

                // The prefetched model becomes the current video, and its id replaces mVideoId
                // before the list and header are rebuilt from it.
                mVideoInfo = mTempVideoInfo;
                mVideoId = mVideoInfo.id;

                mVideoView.setVideoRender();

                updateRecyler(mVideoInfo);
                setHeadData(mVideoInfo);
                // The page stays in full screen for the next video, since the countdown only runs
                // there.
                setVideoFull(true);

                mVideoView.start();
                // The slot is cleared before the next prefetch, so the countdown cannot reuse a
                // video that has already played.
                mTempVideoInfo = null;

                loadNextVideoData();
            }
        }
    };

    /**
     * 等待秒数
     */
    private int mWaitSecond;
    /**
     * 等待播放秒数
     */
    public static final int WAIT_TIME_AUTO_PLAY = 3;

    /**
     * "播放下一视频"的布局
     */
    private void initReplayVideoUI() {
        mRecommendLayout = (RelativeLayout) findViewById(R.id.recommend_layout);
        mReplayVideoImg = (ImageView) findViewById(R.id.replay_videodetails);
        mNextVideoTips = (TextView) findViewById(R.id.next_video_tips);
        // Replay cancels any running countdown, hides the overlay, restarts the main video's URL
        // and sends the click-ad impression again through setAdClick.
        mReplayVideoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mAutoHandler.removeCallbacks(mTimerRunnable);

                mRecommendLayout.setVisibility(View.GONE);
                mVideoView.replayVideo(mVideoInfo.videoViewURL);
                // setAdClick reports the ad impression on each call, so every replay counts as a
                // new impression.
                setAdClick(mVideoInfo);
            }
        });
    }

    // The impression is sent whenever the model has a click ad; the player's touch handler is
    // replaced only when that ad has a click URL.
    private void setAdClick(final VideoInfoModel video) {
        if (video.onClickAd != null) {
            AdStatsSender.sendFeatureAdImpression(mContext, video.clientIP, video.onClickAd.statsImpURL);
            WebServiceHelper.sendEvent(MochaEventModel.newInstance(0, "视频广告正片播放", 5, video.onClickAd.id+""));
            // With no click URL, any touch handler installed earlier, such as the post-roll one,
            // stays on the player.
            if (video.onClickAd.clickURL != null) {
                mVideoView.setAdClickListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        String clickURL = video.onClickAd.clickURL;
                        if (clickURL != null) {
                            AdStatsSender.sendFeatureAdClick(mContext, video.clientIP, video.onClickAd.statsClkURL);
                            WebServiceHelper.sendEvent(MochaEventModel.newInstance(0, "视频广告正片点击", 5, video.onClickAd.id+""));
                            Browser.openUrl(clickURL, mContext);
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * 接管上个页面的视频view，继续播放
     */
    private void initTransformVideoView(YVideoView videoView) {
        // Reuses the previous page's inner player view, so playback goes on without reloading.
        // Cover, frame and title are copied from the detached player.
        mVideoView.setVideoMute(false);
        mVideoView.setIjkVideoView(videoView.getIjkVideoView());
        mVideoView.setVideoCover(videoView.getCoverUrl(), mScreenWidth, false);
        mVideoView.setVideoPlayFrame(videoView.getVideoPlayFrameUrl(), mScreenWidth);
        mVideoView.setVideoTitle(videoView.getVideoTitle(), false);

        ObjectAnimator animator = ObjectAnimator.ofFloat(mVideoImgTransformCover, "alpha", 1.0f, 0.0f);
        animator.setDuration(600).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mVideoImgTransformCover.setVisibility(View.GONE);
            }
        });
        // Playback actions are logged only for players taken over from another page; the action
        // types are 1 for playing, 2 for pause, 3 for scroll, 4 for stop and 5 for complete. Each
        // record reads mVideoId when the event fires.
        mVideoView.setVideoStatusListener(new YVideoView.OnVideoStatusListener() {
            @Override
            public void stop(long seconds) {
                VideoActionModel model = new VideoActionModel();
                model.actionType = 4;
                model.actionTime = TimeUtils.getCurrentTime();
                model.videoSecond = seconds + "";
                model.videoID = mVideoId;
                model.pageType = 1;
                model.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, model);
            }

            @Override
            public void pause(long seconds) {
                VideoActionModel model = new VideoActionModel();
                model.actionType = 2;
                model.actionTime = TimeUtils.getCurrentTime();
                model.videoSecond = seconds + "";
                model.videoID = mVideoId;
                model.pageType = 1;
                model.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, model);
            }

            @Override
            public void playing(long seconds) {
                VideoActionModel model = new VideoActionModel();
                model.actionType = 1;
                model.actionTime = TimeUtils.getCurrentTime();
                model.videoSecond = seconds + "";
                model.videoID = mVideoId;
                model.pageType = 1;
                model.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, model);
            }

            @Override
            public void scroll(long seconds) {
                VideoActionModel model = new VideoActionModel();
                model.actionType = 3;
                model.actionTime = TimeUtils.getCurrentTime();
                model.videoSecond = seconds + "";
                model.videoID = mVideoId;
                model.pageType = 1;
                model.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, model);
            }

            @Override
            public void complete() {
                VideoActionModel model = new VideoActionModel();
                model.actionType = 5;
                model.actionTime = TimeUtils.getCurrentTime();
                model.videoSecond = 0 + "";
                model.videoID = mVideoId;
                model.pageType = 1;
                model.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, model);

            }
        });
    }


    // Called from initData after mAdapter exists, and again from setHeadData if it is still
    // missing. The FloorDataChangeHandler is built from the list and adapter held at that time.
    private void initReplyManager() {
        mReplyInputManager = new ReplyInputManager(this, mRootView, mReplyLayout, mFloorRecyclerView, mVideoId);
        mFloorDataChangeListener = new FloorDataChangeHandler(mFloorRecyclerView, mAdapter);
    }

    // The header view is added after the adapter is set, and CZRecyclerView shows it above the
    // floors; the back-to-top button works on this list.
    private void initRecyclerView() {
        mFloorRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //设置分割线
        mFloorRecyclerView.addItemDecoration(new LightFloorDivider(getContext()));
        mFloorRecyclerView.setAdapter(mAdapter);

        // Every touch saves the reply draft. On finger lift, the divider state 100 ms later picks
        // the direction: a visible divider, meaning the header has scrolled, shrinks the player,
        // and a hidden one enlarges it.
        mFloorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                mReplyInputManager.saveDraft();

                // Only the lift triggers scaling, so a drag does not start an animation on every
                // move.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean isShowDivider = mDividerLine.getVisibility() == View.VISIBLE ? true : false;

                            if (isShowDivider) {
                                if (mVideoInfo != null) {
                                    scaleVideo(mVideoInfo.isCanScale(mScreenWidth), true);
                                }
                            } else {
                                if (mVideoInfo != null) {
                                    scaleVideo(mVideoInfo.isCanScale(mScreenWidth), false);
                                }
                            }
                        }
                    }, 100);
                }
                // Returning false lets the list keep its own touch handling for scrolling and
                // clicks.
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // 对于检测回复输入框是否隐藏
                mReplyInputManager.saveDraft();
            }

            @Override
            public void onItemLongClick(View v, int pos) {
            }
        });
        mFloorRecyclerView.addOnScrollListener(mScrollListener);

        // The header is part of the list, so its views scroll with the floors and the scroll
        // listener can measure the user head.
        mFloorRecyclerView.addHeaderView(mHeaderView);
        mBackTop.setView(mFloorRecyclerView);
    }

    // Needs initData to have run, since it uses the adapter, the reply manager and the data-change
    // handler. The handlers built here keep the mVideoId current at this call, and 2 is passed to
    // all three as the same resource type used by loadMoreData.
    @Override
    public void initListener() {
        super.initListener();
        // Forwards results from floor screens to this page's adapter; onActivityResult calls it
        // only after it has been created.
        mFloorResultHandler = new FloorActivityResultHandler(this, mVideoId, 2,
                mAdapter, mFloorDataChangeListener);

        //楼层回复监听
        FloorReplyListener floorReplyListener = new FloorReplyListener(this, mFloorDataChangeListener, this, mVideoId, 2);
        floorReplyListener.setTrackPage("首页");
        floorReplyListener.setTrackSource("视频详情页-评论");
        mReplyInputManager.setReplyInputListener(floorReplyListener);

        //楼层操作监听
        mAdapter.setFloorOperationListener(new FloorOperationHandler(this, this, mFloorDataChangeListener, mVideoId, 2));

        mFloorRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
    }


    // The first back press only closes the emoji panel when it was open; the page finishes only
    // when there was no panel to close or no reply manager.
    @Override
    public void onBackPressed() {
        if (mReplyInputManager == null || !mReplyInputManager.collapseEmojiPanel()) {
            mBackPressed = true;
            super.onBackPressed();
        }
    }

    // Results are handed to the floor handler first. The request code 1001 branch opens the
    // author's Weibo page in the browser, but only with a known id and when the Weibo app is not
    // installed.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mFloorResultHandler != null) {
            mFloorResultHandler.handleActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 1001 && mWeiboId != null && !ViewUtil.isWeiboInstalled(this)) {
            // 没有微博客户端时，用网页打开作者微博
            Browser.openUrl("http://m.weibo.cn/u/" + mWeiboId, this);
        }
    }

    // This activity is the request's callback, so the result arrives in onTaskSuccess and
    // onTaskFinish below.
    @Override
    protected void loadData() {
        super.loadData();
        // Cleared before the response arrives, so showNoData can show the empty state for a video
        // with no replies.
        mIsFirstLoad = false;
        ApiManager.getInstance(mContext).getDanPingVideoInfo(mVideoId, mFloorIndex, this);
    }

    // A null model leaves the page as it was. A valid one fills the list and header and then
    // starts prefetching the next video for the countdown.
    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        VideoInfoModel model = (VideoInfoModel) data;
        if (model != null) {
            mVideoInfo = model;
            updateRecyler(mVideoInfo);
            setHeadData(mVideoInfo);
            loadNextVideoData();
        }
    }

    // Hot replies and normal replies are merged into one list. authUser must be present, because
    // its uid marks the author's floors.
    private void updateRecyler(VideoInfoModel model) {
        if (model != null) {
            mAdapter.setResourceAuthorId(model.authUser.uid);
            List<FloorModel> floors = FloorRecyclerAdapter.mergeAdapterList(getContext(), model.hotReplyList, model.replyList);
            mAdapter.setList(floors);
            mFloorRecyclerView.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(floors)) {
                // The last floor's index becomes the paging cursor that loadMoreData sends; an
                // empty list keeps the previous cursor.
                mLastFloorIndex = ListUtils.getLast(floors).floorIndex;
            }
            showNoData(floors);
        }
    }

    // The empty state shows only after loadData has run and the merged list is null or empty.
    private void showNoData(List<FloorModel> list) {
        if (mIsFirstLoad) {
            mHeaderHolder.noDataTxtl.setVisibility(View.GONE);
            mHeaderHolder.noData.setVisibility(View.GONE);
        } else {
            if (list != null && list.size() != 0) {
                mHeaderHolder.noDataTxtl.setVisibility(View.GONE);
                mHeaderHolder.noData.setVisibility(View.GONE);
            } else {
                mHeaderHolder.noDataTxtl.setVisibility(View.VISIBLE);
                mHeaderHolder.noData.setVisibility(View.VISIBLE);
            }
        }
    }

    // Appends each page of floors and moves the cursor to the last floor received, so an empty
    // page leaves the cursor unchanged. A failure still runs the activity's onTaskFinish.
    private ApiManager.ResultCallBack mLoadMoreCallback = new ApiManager.ResultCallBack() {
        @Override
        public void onTaskSuccess(Object data) {
            List<FloorModel> floors = (List<FloorModel>) data;
            mAdapter.addList(floors);
            if (!ListUtils.isEmpty(floors)) {
                // The next request starts after this floor index.
                mLastFloorIndex = ListUtils.getLast(floors).floorIndex;
            }
        }

        @Override
        public void onTaskFailed(GsonModel result) {
            VideoDetailsActivity.this.onTaskFinish();
        }

        @Override
        public void onTaskFinish() {
            mFloorRecyclerView.stopLoadMore();
            VideoDetailsActivity.this.onTaskFinish();
        }
    };

    // Stops the list's load-more indicator on top of the base class's own finish handling.
    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        mFloorRecyclerView.stopLoadMore();
    }

    // Holds the header's views once ButterKnife has bound them. The fields can't be private,
    // because its binding class assigns them directly.
    static class HeaderViewHolder {
        @BindView(R.id.user_head)
        UserInfoView userHead;

        @BindView(R.id.video_img_to_weibo)
        ImageView videoImgToWeibo;

        @BindView(R.id.follow_text)
        TextView followText;

        @BindView(R.id.user_layout)
        RelativeLayout userLayout;

        @BindView(R.id.v_content)
        EmojiconTextView vContent;

        @BindView(R.id.comment_count)
        TextView commentCount;

        @BindView(R.id.weiguan)
        TextView weiguan;

        @BindView(R.id.edit)
        ImageView edit;

        @BindView(R.id.like_text)
        TextView likeText;

        @BindView(R.id.share_text)
        TextView shareText;

        @BindView(R.id.collect_text)
        TextView collectText;

        @BindView(R.id.video_report)
        ImageView videoReport;

        //购物布局
        @BindView(R.id.layout)
        RelativeLayout layout;

        @BindView(R.id.li1)
        View li1;

        @BindView(R.id.tab_layout)
        LinearLayout tabLayout;

        @BindView(R.id.container)
        LinearLayout container;

        @BindView(R.id.more_shop_text)
        TextView moreShopText;

        @BindView(R.id.hide_layout)
        RelativeLayout hideLayout;

        @BindView(R.id.view_line)
        View viewLine;

        // 推荐的相关视频
        @BindView(R.id.recommend_related)
        LinearLayout recommendRelated;

        @BindView(R.id.recommend_rv)
        RecyclerView recommendRv;

        @BindView(R.id.fl_recommend)
        FrameLayout flRecommend;

        @BindView(R.id.view_line2)
        View viewLine2;

        @BindView(R.id.post_comment)
        TextView postComment;

        //回复楼层
        @BindView(R.id.comment_post_layout)
        LinearLayout commentPostLayout;

        @BindView(R.id.no_data_layout)
        View noData;

        @BindView(R.id.no_data)
        View noDataTxtl;

        /**
         * Binds every annotated field, and fails if the header layout lacks any of the required
         * ids.
         */
        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    // Shared by the header's action buttons. The edit button is also registered but has no case
    // here, so its clicks do nothing.
    private class HeaderClickListener implements View.OnClickListener {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Clicks that come before the video loads are ignored, so the actions below can use
            // mVideoInfo without a null check.
            if (mVideoInfo != null) {
                switch (v.getId()) {
                    case R.id.follow_text:
                        followUser();
                        break;
                    case R.id.like_text:
                        likeVideo();
                        break;
                    case R.id.share_text:
                        shareVideo(mVideoInfo.id);
                        break;
                    case R.id.collect_text:
                        TCAgent.onEvent(mContext, "首页-视频详情页-收藏点击（次数）");
                        collectVideo();
                        break;
                }
            }
        }
    }

    @Override
    public ReplyInputManager getReplyInputManager() {
        return mReplyInputManager;
    }

    @Override
    public int getResourceAuthorId() {
        return mAdapter.getResourceAuthorId();
    }

    // Always null on this page.
    @Override
    public GroupInfoModel getGroupInfo() {
        return null;
    }

    @Override
    public RecyclerViewBackTop getRecyclerBackTop() {
        return mBackTop;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        mReplyInputManager.deleteEmojicon(v);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        mReplyInputManager.insertEmojicon(emojicon);
    }

    // Prefetches the full model of the first horizontal recommendation into mTempVideoInfo, so the
    // countdown can swap videos without waiting. With no match no request is made, and the
    // countdown then stops.
    private void loadNextVideoData() {
        if (mVideoInfo != null) {
            int nId = getHorizontalVideoID(mVideoInfo.recommendVideoList);
            if (nId != 0) {
                ApiManager.getInstance(mContext).getDanPingVideoInfo(nId, 0, new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskSuccess(Object data) {
                        VideoInfoModel videoInfo = (VideoInfoModel) data;
                        if (videoInfo != null) {
                            // A null response or a failure leaves mTempVideoInfo unchanged.
                            mTempVideoInfo = videoInfo;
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
        }
    }

    /**
     * 返回下一个需要加载的横屏VideoID，没有则返回0
     */
    private int getHorizontalVideoID(List<RecommendVideoModel> models) {
        // The first recommendation whose isVertical is 0 wins, and its id is returned; a list that
        // is null, empty or all vertical gives 0.
        if (!ListUtils.isEmpty(models)) {
            for (RecommendVideoModel model : models) {
                if (model.isVertical == 0) {
                    return model.id;
                }
            }
        }
        return 0;
    }


    // Turns raw sensor angles into full-screen changes. Only about 270 degrees (266 to 274) enters
    // full screen, only about 0 (356 to 4) leaves it, and the windows near 90 and 180 are recorded
    // but trigger nothing.
    public class VideoOrientationListener extends OrientationEventListener {

        private int rotation;

        public VideoOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int degrees) {
            // ORIENTATION_UNKNOWN is reported when the device lies flat, so no change is made
            // then.
            if (degrees == ORIENTATION_UNKNOWN) return;

            rotation = getWindowManager().getDefaultDisplay().getRotation();
            // Readings from 5 to 355 count as tilted; the rest, such as 2 or 358, count as
            // upright.
            if ((degrees <= 355 && degrees >= 5)) {
                if (degrees > 85 && degrees < 95) {
                    // 90度，横屏，不处理
                    degrees = ROTATION_90;

                } else if (degrees > 175 && degrees < 185) {
                    // 180度，不处理
                    degrees = ROTATION_180;

                } else if (degrees > 265 && degrees < 275) {
                    // 270度，横屏
                    degrees = ROTATION_270;
                    // Clearing mIsClickFull first lets the sensor take control again after the
                    // button was used.
                    mIsClickFull = false;
                    setVideoFullScreen(degrees, rotation);
                }
            } else {
                // 0度，竖屏
                degrees = ROTATION_0;
                // Reaching portrait clears mIsNotFull, so a later tilt to 270 degrees can enter
                // full screen again.
                mIsNotFull = false;
                setVideoNotFullScreen(degrees, rotation);
            }

        }

    }

    // Reports whole seconds since initData on every pause, once a model has loaded; 95,400 ms, for
    // example, is sent as 95.
    private void sendPageStayTime() {
        if (mVideoInfo != null) {
            long curTime = System.currentTimeMillis();
            int stay = (int) ((curTime - mStayTime) / 1000);

            MochaEventModel model = new MochaEventModel();
            model.setDataIndex(stay);
            model.setDataInfo(String.valueOf(mVideoId));
            model.setEventName("视频详情页视频播放时长");
            // The duration is grouped in steps of 30: durations 0 to 29 give 1, 30 to 59 give 2,
            // and 75 gives 3.
            model.setDataType(mVideoInfo.duration / 30 + 1);
            ApiManager.getInstance(this).sendMochaEvent(model);
        }
    }

    // Pausing stops playback, drops the pending ad impression, stops orientation tracking and
    // sends the stay time. The position is saved first so that onResume can continue from it.
    @Override
    protected void onPause() {
        mActivityPaused = true;

        if (mAutoPlayRunnalbe != null) {
            mHandler.removeCallbacks(mAutoPlayRunnalbe);
        }
        // The position is saved only while playing, and before stop() runs, so a paused or
        // finished video resumes without seeking.
        if (mVideoView.isPlaying()) {
            mPlayPosition = mVideoView.getCurrentPosition();
        }

        if (mVideoView != null) {
            mVideoView.stop();
        }
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }

        // Runs on every pause, so a page that is paused several times reports several times.
        sendPageStayTime();
        super.onPause();
    }

    // A saved or intent-given position resumes playback from that point with autoplay and is then
    // reset. Without one, autoplay is turned off, so the video waits for a tap.
    @Override
    protected void onResume() {
        mBackPressed = false;
        mActivityPaused = false;

        // The first resume also consumes the EXTRA_PLAY_POSITION read in initData.
        if (mPlayPosition != 0) {
            mVideoView.setAutoPlay(true);
            mVideoView.setStartPosition(mPlayPosition);
            mVideoView.resumeSeekTo();
            mVideoView.updateController();
            mPlayPosition = 0;
        } else {
            mVideoView.setAutoPlay(false);
        }

        // The replay controls come back only when the end-of-video overlay was still showing at
        // pause.
        mVideoView.showReplayUI(mRecommendLayout.getVisibility() == View.VISIBLE);
        if (mOrientationDetector != null) {
            mOrientationDetector.enable();
        }

        super.onResume();
    }

    // Asks for the floors after mLastFloorIndex; mLoadMoreCallback appends them and moves the
    // cursor forward.
    private void loadMoreData() {
        ApiManager.getInstance(getContext()).getSourceMoreFloors(String.valueOf(mVideoId),
                2, mLastFloorIndex, mLoadMoreCallback);
    }
}

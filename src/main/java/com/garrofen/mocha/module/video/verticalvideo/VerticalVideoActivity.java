/*
 * Plays one video full screen in a vertical layout, with overlays for the author, title, like,
 * collect, comment and detail. It also plays an ad after the video when one exists, a tappable ad
 * during the main video, and an end screen with replay and recommended videos. The video id comes
 * from the intent. Its info is restored from saved state or fetched through ApiManager, and
 * onTaskSuccess passes that model to the overlays, the player and any fragment already created.
 * When CurrentVideoHolder holds a player tagged with the same id, that player is adopted instead
 * of loading the URL again. It is handed back if the user leaves with back on Wi-Fi while it
 * plays. A handful of boolean fields link taps, lifecycle callbacks and fragment dismissal.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.MochaEventModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.danpin.video.VideoCollectModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.settings.Browser;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.PlayTimeTracker;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.module.video.details.ImagePreloader;
import com.garrofen.mocha.module.video.vertical.VSVideoController;
import com.garrofen.mocha.module.video.vertical.VSVideoView;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.utils.AdStatsSender;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.event.EventTracker;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.lorvirex.mlink.annotation.MLinkRouter;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@MLinkRouter(keys = {"video_vertical_details"})
public class VerticalVideoActivity extends BaseInitActivity implements OnLayerDismissListener {
    @BindView(R.id.vertical_video_video)
    VSVideoView mVideoView;
    @BindView(R.id.vertical_video_layout_host)
    View mAuthorLayout;
    @BindView(R.id.vertical_video_txt_title)
    TextView mVideoTitle;
    @BindView(R.id.vertical_video_txt_like)
    TextView mVideoLikeTxt;
    @BindView(R.id.vertical_video_img_like)
    ImageView mVideoLikeImg;
    @BindView(R.id.vertical_video_txt_comment)
    TextView mVideoCommentView;
    @BindView(R.id.vertical_video_txt_detail)
    TextView mDetailView;
    @BindView(R.id.vertical_video_img_trans)
    SimpleDraweeView mTransformCoverImg;
    @BindView(R.id.vertical_video_collect_text)
    TextView mCollectTxt;
    @BindView(R.id.vertical_video_layout_recommend)
    View mRecommendLayout;
    @BindView(R.id.vertical_video_like_layout)
    View mLikeLayout;

    // Set to 1 when a like request fails, so the end of the like animation puts the unliked image
    // back; the animation resets it to 0.
    private int mAnimResult;
    private FloorFragment mFloorFragment;
    private VerticalVideoDetailFragment mDetailFragment;
    private VideoInfoModel mVideoInfoModel;
    private int mVideoId;
    private static final String EXTRA_VIDEO_ID = "video_id";
    private static final String EXTRA_VIDEO_INFO = "video_info";
    private static final String EXTRA_VIDEO_PLAY_POSITION = "play_position";
    private static final String EXTRA_VIDEO_FLOOR_INDEX = "video_floor_index";
    private static final String TAG_FLOOR_FRAGMENT = "floor_List";
    private static final String TAG_DETAIL_FRAGMENT = "vertical_detail";

    private RecommendController mRecommendController;

    // True when the video was not playing at the moment a detail or comment panel opened, so
    // onDismiss leaves it paused instead of resuming it.
    private boolean mIsPauseFirst;
    // True while the overlays are slid off screen and the controller is hidden; each tap on the
    // video flips it.
    private boolean mIsClearScreen;
    // Set only when back leaves the activity, which onBackPressed allows only after the comment
    // fragment declines the press; onPause reads it to decide whether to hand the player back, and
    // onResume clears it.
    private boolean mBackPressed;
    // True while an ad owns taps on the video, either the ad after the video or an on-video ad
    // with a click URL; while set, taps do not toggle clear-screen mode. Only the replay button
    // clears it.
    private boolean mIsAdClick;

    //是否续播列表页传入的视频
    private boolean mIsContinuePlay;
    //播放位置
    private int mPlayPosition;
    //activity是否已经走到onPause，广告播放完成或出错时据此决定是否处理mVideoView
    private boolean mActivityPaused;

    // Handler created on the thread that builds the activity, used to delay the ad impression
    // report.
    private Handler mHandler = new Handler();
    private Runnable mAutoPlayRunnable;

    // Opens the activity with floor index 0.
    public static void openVerticalVideos(Context context, int videoId) {
        openVerticalVideos(context, videoId, 0);
    }

    public static void openVerticalVideos(Context context, int videoId, int floorIndex) {
        Intent intent = new Intent(context, VerticalVideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.putExtra(EXTRA_VIDEO_FLOOR_INDEX, floorIndex);
        // NEW_TASK lets a Context that is not an Activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // The result variants put only the video id, with no floor index and no task flag, so the
    // result returns to the calling activity or fragment.
    public static void openVerticalVideosForResult(Activity activity, int videoId, int requestCode) {
        Intent intent = new Intent(activity, VerticalVideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openVerticalVideosForResult(Fragment fragment, int videoId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), VerticalVideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The play position is boxed as an Integer here and read back with getInt in initData;
        // onPause stores it only while the video plays.
        outState.putSerializable(EXTRA_VIDEO_INFO, mVideoInfoModel);
        outState.putSerializable(EXTRA_VIDEO_PLAY_POSITION, mPlayPosition);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.video_activity_vertical_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initVideoView();
    }

    @Override
    public String getMochaLogDataId() {
        // Becomes "0" when the intent carried no video id, because initData falls back to 0.
        return String.valueOf(mVideoId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mVideoId = getIntent().getIntExtra(EXTRA_VIDEO_ID, 0);
        // After recreation the saved model is passed straight to onTaskSuccess, so the screen is
        // rebuilt without a request. A network load happens only when no model was saved or the
        // saved one is null.
        if (savedInstanceState != null) {
            mVideoInfoModel = (VideoInfoModel) savedInstanceState.getSerializable(EXTRA_VIDEO_INFO);
            // onTaskSuccess casts its argument to VideoInfoModel and binds nothing when it is
            // null, so a null saved model leads on to loadData below.
            onTaskSuccess(mVideoInfoModel);
            mPlayPosition = savedInstanceState.getInt(EXTRA_VIDEO_PLAY_POSITION, 0);
        }
        if (mVideoInfoModel == null) {
            loadData();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRecommendController = new RecommendController(mRecommendLayout);
    }

    @Override
    public void initListener() {
        super.initListener();

        //分享功能
        mVideoView.setShareOnclickListener(new VSVideoView.OnShareClickListener() {
            @Override
            public void onShare() {
                new ShareManager(VerticalVideoActivity.this).shareVideoDark(mVideoId);
            }
        });

        //重播
        mRecommendController.setReplayClickListener(new View.OnClickListener() {
            // Replay hides the recommendations and starts the main URL again. It also clears the
            // ad flag so taps toggle clear-screen again, then re-registers the on-video ad, which
            // reports that ad's impression once more.
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mRecommendController.hide();
                if (mVideoInfoModel != null) {
                    mIsAdClick = false;
                    mVideoView.replayVideo(mVideoInfoModel.videoViewURL);
                    setAdClick(mVideoInfoModel);
                }
            }
        });
    }

    /**
     * 判断有无转场信息，从而确认是否要显示此动画
     */
    private void initVideoView() {
        YVideoView transformVideoView = CurrentVideoHolder.detachCurrent();
        // The held player is adopted only when its inner view's tag is an Integer equal to
        // mVideoId. For example, tag 1024 with mVideoId 1024 continues playback; tag 77, a missing
        // tag or no player takes the else branch.
        if (transformVideoView != null && transformVideoView.getIjkVideoView() != null
                && transformVideoView.getIjkVideoView().getTag() != null
                && ((Integer) transformVideoView.getIjkVideoView().getTag()).intValue() == mVideoId) {
            //设置切回参数
            mIsContinuePlay = true;
            initTransformVideoView(transformVideoView);

        } else {
            // On a fresh start, watch time is tracked by a new PlayTimeTracker and any player
            // still held is stopped. In the adopted case no tracker is set here.
            mIsContinuePlay = false;
            //设置视频观看时长累加器
            mVideoView.setVideoWatchLogger(new PlayTimeTracker(mContext, mVideoId));
            CurrentVideoHolder.stopCurrent();
        }

        // Taps toggle clear-screen mode by sliding the overlays and hiding or showing the
        // controller. They are ignored while mIsAdClick is set, so taps on an ad only reach the ad
        // listener.
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mIsAdClick) {
                    return;
                }
                if (!mIsClearScreen) {
                    hideView();
                    mVideoView.hideController();
                    mIsClearScreen = true;
                } else {
                    showView();
                    mVideoView.showControler();
                    mIsClearScreen = false;
                }
            }
        });

        mVideoView.setOnPlayClickListener(new VSVideoView.OnPlayClickListener() {
            @Override
            public void click() {
                showWifiDialog();
            }
        });

        // The main completion listener is installed once here. playAd swaps in its own listener
        // for the ad and puts this one back when the ad ends or fails.
        mVideoView.setOnCompletionListener(mVideoCompleteListener);

        // Off Wi-Fi, the controller's play button first shows the data warning. showWifiDialog
        // removes this listener once playback is allowed, so later presses use the controller's
        // own handling.
        if (!ViewUtil.isWifiConnected(mContext)) {
            mVideoView.setControllerPlayListener(new VSVideoController.OnPlayButtonClickListener() {
                @Override
                public void onClick() {
                    showWifiDialog();
                }
            });
        }
    }

    /**
     * 广告播放
     */
    private void playAd() {
        if (mVideoInfoModel == null) {
            return;
        }
        final VideoInfoModel info = mVideoInfoModel;
        String adUrl = info.advertise.getViewURL();

        if (adUrl == null) {
            return;
        }

        // A cached local copy of the ad is played when there is one. Otherwise the remote URL is
        // played and a preload is started.
        String cachedPath = ImagePreloader.getCachedPath(adUrl);
        if (cachedPath == null) {
            ImagePreloader.preload(adUrl);
        } else {
            adUrl = cachedPath;
        }

        //播放器已在播放广告地址时直接结束
        final String currentUrl = mVideoView.getIjkVideoView().getPlayUrl();
        // If the ad URL is already the player's source, the ad is not restarted; the end screen is
        // shown instead.
        if (currentUrl != null && adUrl.equals(currentUrl)) {
            playComplete();
            return;
        }

        mVideoView.setVideoRender();
        mVideoView.showLoadingIndicator();
        mVideoView.setAdUrl(adUrl);
        mVideoView.setAdTime(info.advertise.getDuration());

        // Both ad listeners do nothing once the activity is finishing or paused, so a backgrounded
        // screen does not stop the player or show recommendations. Otherwise they stop the player
        // and restore the main completion listener, so the next completion of the main video plays
        // the ad again, and then show the end screen.
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (isFinishing() || mActivityPaused) {
                    return;
                }
                mVideoView.stop();
                mVideoView.setOnCompletionListener(mVideoCompleteListener);
                playComplete();
            }
        });

        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                if (isFinishing() || mActivityPaused) {
                    return false;
                }
                mVideoView.stop();
                mVideoView.setOnCompletionListener(mVideoCompleteListener);
                playComplete();
                return false;
            }
        });

        // Set before the touch listener so that taps during the ad are not also treated as
        // clear-screen toggles.
        mIsAdClick = true;

        //点击事件
        mVideoView.setAdClickListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                String adClickURL = info.advertise.getClickURL();
                if (adClickURL != null) {
                    AdStatsSender.sendPrerollClick(mContext, info.clientIP, info.advertise.getStatsClkURL());
                    WebServiceHelper.sendEvent(MochaEventModel.newInstance(
                            0,
                            "视频广告贴片点击",
                            5,
                            "" + info.advertise.getId()));
                    Browser.openUrl(adClickURL, mContext);
                }
                // Returning false leaves the touch event to the view's other handlers.
                return false;
            }
        });

        // The impression and play report is sent 500 ms after the ad starts, and only when the
        // activity is not finishing at setup time.
        if (!isFinishing()) {
            mAutoPlayRunnable = new Runnable() {
                @Override
                public void run() {
                    //统计广告的展示数
                    AdStatsSender.sendPrerollImpression(mContext, info.clientIP, info.advertise.getStatsImpURL());

                    //广告播放上报
                    WebServiceHelper.sendEvent(MochaEventModel.newInstance(
                            0,
                            "视频广告贴片播放",
                            5,
                            "" + info.advertise.getId()));
                }
            };
            mHandler.postDelayed(mAutoPlayRunnable, 500);
        }

        // The ad plays in clear-screen mode: overlays off, controller hidden and the flag set, so
        // after the ad a tap shows the overlays again.
        hideView();
        mVideoView.hideController();
        mIsClearScreen = true;
        mVideoView.start();
    }

    // 视频播放器正片的播放完成监听
    IMediaPlayer.OnCompletionListener mVideoCompleteListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (mVideoInfoModel != null && mVideoInfoModel.advertise != null) {
                playAd();
            } else {
                playComplete();
            }
        }
    };

    // 播放完成的回调方法
    private void playComplete() {
        // Does nothing until the video info has loaded, because the recommendation list comes from
        // that model.
        if (mVideoInfoModel != null) {
            mVideoView.stop();
            mVideoView.showReplayUI(false);
            mRecommendController.showVideos(mVideoInfoModel.recommendVideoList);
        }
    }

    // Reuses the handed-over inner player view, so the video keeps playing instead of loading from
    // scratch. Mute is turned off, and the cover is set with a third argument of false.
    private void initTransformVideoView(YVideoView transformVideoView) {
        mVideoView.setVideoMute(false);

        mVideoView.setIjkVideoView(transformVideoView.getIjkVideoView());
        mVideoView.setVideoCover(transformVideoView.getCoverUrl(), ViewUtil.getScreenWidth(getContext()), false);

        //加载封面
        MyImageLoader.getInstance(this).loadResized(mTransformCoverImg, transformVideoView.getCoverUrl(), ViewUtil.getScreenWidth(this));
        // A copy of the cover sits over the player and fades from opaque to clear over 600 ms. It
        // is set to GONE at the end so it leaves the layout instead of staying there transparent.
        mTransformCoverImg.setVisibility(View.VISIBLE);

        //动画
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mTransformCoverImg, "alpha", 1f, 0f).setDuration(600);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //隐藏封面
                mTransformCoverImg.setVisibility(View.GONE);
            }
        });
        objectAnimator.start();
    }

    @Override
    protected void onPause() {
        // Set first so ad completion or error callbacks arriving during or after pause do nothing.
        mActivityPaused = true;
        if (mVideoView.isPlaying()) {
            // A position is saved only while playing. A paused or finished video stores nothing,
            // so onResume does not restart it.
            mPlayPosition = mVideoView.getCurrentPosition();
        }

        // The player is handed back only when all three hold: the user pressed back, the video was
        // adopted from the list, and Wi-Fi is on. In every other case the player is stopped.
        if (mBackPressed && mIsContinuePlay && ViewUtil.isWifiConnected(mContext)) {
            if (mVideoView != null && mVideoView.isPlaying()) {
                mVideoView.pause();
                IjkVideoView ijkVideoView = mVideoView.getIjkVideoView();
                //切到列表界面时，取消填充父布局
                ijkVideoView.setVideoFillParent(false);

                // The paused inner view is wrapped in a new YVideoView and registered with
                // CurrentVideoHolder at its existing position, so the list can carry on from the
                // same frame.
                YVideoView transformVideoView = new YVideoView(mContext);
                transformVideoView.setIjkVideoView(ijkVideoView);
                //暂停
                transformVideoView.pause();
                CurrentVideoHolder.switchTo(transformVideoView, CurrentVideoHolder.getPosition());
            } else if (mVideoView != null) {
                mVideoView.stop();
            }
        } else {
            if (mVideoView != null) {
                mVideoView.stop();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        mActivityPaused = false;
        // A saved position of 0 means nothing to restore. For example, 42000 saved in onPause
        // restarts playback at 42000, and the field is then reset to 0 so a later resume without a
        // new save does not seek again.
        if (mPlayPosition != 0) {
            mVideoView.setStartPosition(mPlayPosition);
            mVideoView.start();
            mVideoView.updateController();
            mPlayPosition = 0;
        }
        super.onResume();
        // Cleared after a resume, so a back press that did not end up leaving does not count at
        // the next pause.
        mBackPressed = false;
    }

    @Override
    public void onBackPressed() {
        // The comment fragment, if created, gets the back press first; only when it returns false
        // is the press recorded and passed on to the activity.
        if ((mFloorFragment == null) || !mFloorFragment.onBackPressed()) {
            mBackPressed = true;
            super.onBackPressed();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The second argument is fixed at 0, and this activity is the callback, so the result
        // arrives in onTaskSuccess, onTaskFailed and onTaskFinish.
        ApiManager.getInstance(mContext).getDanPingVideoInfo(mVideoId, 0, this);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        // Also reached from initData with the saved model. Everything below depends on a non-null
        // model, and fragments that already exist receive the new model.
        mVideoInfoModel = (VideoInfoModel) data;
        if (mVideoInfoModel != null) {
            //作者信息布局
            showAuthorInfo(mVideoInfoModel.authUser, mVideoInfoModel.viewCount);
            //其它信息布局:标题、点赞、收藏、评论数量
            showOtherInfo();
            //播放器界面
            showVideoViewContent(mVideoInfoModel);
            //广告
            setAdClick(mVideoInfoModel);

            if (mFloorFragment != null) {
                mFloorFragment.setData(mVideoInfoModel);
            }

            if (mDetailFragment != null) {
                mDetailFragment.setData(mVideoInfoModel);
            }
        }

    }

    @Override
    public void onTaskFailed(GsonModel gsonModel) {
        super.onTaskFailed(gsonModel);
        hideLoadingLayout();
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        if (mDetailFragment != null) {
            // The detail fragment, if created, is given null whenever any request that reports to
            // this activity finishes.
            mDetailFragment.setData(null);
        }

    }

    /**
     * 展示WIFI提示的dialog
     */
    private void showWifiDialog() {
        // On Wi-Fi, playback starts at once and the warning listener is dropped. Otherwise a
        // dialog asks first, and only its confirm button drops the listener and starts playback.
        if (ViewUtil.isWifiConnected(mContext)) {
            mVideoView.setControllerPlayListener(null);
            mVideoView.start();
        } else {
            DialogFactory factory = new DialogFactory(this);
            DecideDialogFragment dialog = factory.newDecideDialog()
                    .setTitle(getString(R.string.hint))
                    .setContent(getString(R.string.network_paly_video_hint))
                    .setPositiveButton(getString(R.string.confirm), new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            dialog.dismiss();
                            mVideoView.setControllerPlayListener(null);
                            mVideoView.start();
                        }
                    }).setNegativeButton(getString(R.string.cancel), new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            dialog.dismiss();
                        }
                    });
            FragmentManager fragmentManager = getSupportFragmentManager();
            // dialog is typed as DecideDialogFragment, so this check decides whether the dialog is
            // shown directly or through VdsAgent.
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(fragmentManager, "network_play");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialog, fragmentManager, "network_play");
            }
        }
    }

    /**
     * 设置视频播放器显示的内容
     */
    private void showVideoViewContent(final VideoInfoModel videoInfoModel) {
        // An adopted player already holds this video, so the cover and URL are set only on a fresh
        // start. Auto-play happens only on Wi-Fi and when not finishing; otherwise the user starts
        // playback through the Wi-Fi warning.
        if (!mIsContinuePlay) {
            mVideoView.setVideoCover(videoInfoModel.picURL, ViewUtil.getScreenWidth(getContext()));
            if (videoInfoModel.videoViewURL != null) {
                mVideoView.setVideoUrl(videoInfoModel.videoViewURL);
                //WIFI下自动播放视频
                if (ViewUtil.isWifiConnected(mContext) && !isFinishing()) {
                    mVideoView.start();
                }
            }
        }
    }

    /**
     * 设置广告，视频播放
     *
     * @param info
     */
    private void setAdClick(final VideoInfoModel info) {
        // Reports the on-video ad's impression each time this runs, which is after each load and
        // each replay. Only an ad with a click URL takes over taps on the video.
        if (info.onClickAd != null) {
            AdStatsSender.sendVideoAdImpression(mContext, info.clientIP, info.onClickAd.statsImpURL);
            //广告播放上报
            WebServiceHelper.sendEvent(MochaEventModel.newInstance(
                    0,
                    "视频广告正片播放",
                    5,
                    "" + info.onClickAd.id));

            if (info.onClickAd.clickURL != null) {
                mIsAdClick = true;
                // This replaces any ad touch listener set earlier. The URL is read again inside,
                // so a later null click URL opens nothing; returning false passes the touch on.
                mVideoView.setAdClickListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        String adClickURL = info.onClickAd.clickURL;
                        if (adClickURL != null) {
                            AdStatsSender.sendVideoAdClick(mContext, info.clientIP, info.onClickAd.statsClkURL);
                            //点击相关操作上报
                            WebServiceHelper.sendEvent(MochaEventModel.newInstance(
                                    0,
                                    "视频广告正片点击",
                                    5,
                                    "" + info.onClickAd.id));

                            Browser.openUrl(adClickURL, mContext);
                        }
                        return false;
                    }
                });
            }

        }
    }

    /**
     * 显示作者信息
     *
     * @param authorUser
     */
    private void showAuthorInfo(AuthorUser authorUser, int viewCount) {
        // A new author layout binder is created on each call, and the video id is passed to it
        // along with the author and view count.
        new VerticalVideoAuthorLayout(mAuthorLayout).bindData(authorUser, viewCount, mVideoId);
    }

    /**
     * 加载其它信息，视频评论数
     */
    private void showOtherInfo() {
        mVideoTitle.setText(mVideoInfoModel.title);
        mVideoCommentView.setText(String.valueOf(mVideoInfoModel.replyCount));

        //喜欢数量
        mVideoLikeTxt.setText(String.valueOf(mVideoInfoModel.likeCount));

        //收藏
        mCollectTxt.setText(String.valueOf(mVideoInfoModel.collectCount));
        // The selected state of the collect text and the like image mirrors the server flags. The
        // collect and like handlers read it to choose the next request.
        mCollectTxt.setSelected(mVideoInfoModel.isICollect);

        //点赞设置
        if (mVideoInfoModel.isILike) {
            mVideoLikeImg.setImageResource(R.drawable.vertical_video_zan_selected);
            mVideoLikeImg.setSelected(true);
        } else {
            mVideoLikeImg.setImageResource(R.drawable.vertical_video_zan);
            mVideoLikeImg.setSelected(false);
        }

    }

    @OnClick(R.id.vertical_video_txt_detail)
    void onClickDetail() {
        // Pauses the video and remembers whether it was already paused, then hides the overlays.
        // The fragment is created on first use and afterwards shown again if still added. The back
        // stack entry lets back close it.
        checkBeforeJump();
        hideView();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        if (mDetailFragment == null) {
            mDetailFragment = VerticalVideoDetailFragment.newInstance(mVideoInfoModel);
        }
        // This activity is set as the dismiss listener, so onDismiss restores the overlays and
        // playback.
        mDetailFragment.setOnDismissListener(this);
        trans.setCustomAnimations(R.anim.translate_bottom_enter, R.anim.translate_bottom_exit);
        if (mDetailFragment.isAdded()) {
            trans.show(mDetailFragment);
        } else {
            trans.add(R.id.video_layout_frag_container, mDetailFragment, TAG_FLOOR_FRAGMENT);
        }

        trans.addToBackStack(TAG_DETAIL_FRAGMENT);
        trans.commit();
    }


    @OnClick(R.id.vertical_video_txt_comment)
    void onClickComment(View view) {
        // Same flow as onClickDetail, but for the comment fragment built from the id and model; it
        // is tagged and stacked under the floor tag, which onBackPressed does not use.
        checkBeforeJump();
        hideView();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        if (mFloorFragment == null) {
            mFloorFragment = FloorFragment.newInstance(mVideoId, mVideoInfoModel);
        }
        mFloorFragment.setOnDismissListener(this);
        trans.setCustomAnimations(R.anim.translate_bottom_enter, R.anim.translate_bottom_exit);
        if (mFloorFragment.isAdded()) {
            trans.show(mFloorFragment);
        } else {
            trans.add(R.id.video_layout_frag_container, mFloorFragment, TAG_FLOOR_FRAGMENT);
        }

        trans.addToBackStack(TAG_FLOOR_FRAGMENT);
        trans.commit();
    }

    @OnClick(R.id.vertical_video_img_close)
    void onClickClose(View view) {
        finish();
    }

    @OnClick(R.id.vertical_video_img_like)
    void onClickLike(){
        // Needs loaded info and a logged-in user. The image is swapped right away while the
        // selected state is left unchanged; only a successful request flips it. The bounce plays
        // only when going from unliked to liked.
        if (mVideoInfoModel != null && ViewUtil.ensureLoggedIn(mContext)) {
            doLikeVideo();

            if (mVideoLikeImg.isSelected()) {
                mVideoLikeImg.setImageResource(R.drawable.vertical_video_zan);
            } else {
                mVideoLikeImg.setImageResource(R.drawable.vertical_video_zan_selected);
                doLikeAnimation();
            }


        }
    }

    @OnClick(R.id.vertical_video_img_collect)
    void onClickCollect(){
        // Asks for the opposite of the current collect state. On success both state and count come
        // from the server's reply; on failure the UI is left as it was.
        ApiManager.getInstance(mContext).collectVideo(mVideoId, !mCollectTxt.isSelected(), new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                VideoCollectModel videoCollect = (VideoCollectModel) result;
                if (videoCollect != null) {
                    mCollectTxt.setSelected(videoCollect.status);
                    mCollectTxt.setText(String.valueOf(videoCollect.count));
                }
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {

            }
        });
    }

    private void checkBeforeJump() {
        // Records the pre-jump state before pausing. For example, a video the user had paused
        // stays paused when the panel closes, while a playing one resumes.
        if (!mVideoView.isPlaying()) {
            mIsPauseFirst = true;
        }

        if (mVideoView != null) {
            mVideoView.pause();
        }
    }


    @Override
    public void onDismiss() {
        // Runs when a detail or comment panel closes. It slides the overlays back and resumes only
        // if the video was playing when the panel opened; the flag is cleared either way.
        showView();
        if (mIsPauseFirst) {
            mIsPauseFirst = false;
        } else {
            mVideoView.resume();
            mIsPauseFirst = false;
        }
    }

    /**
     * 喜欢某个播点视频
     */
    private void doLikeVideo() {
        // The request direction comes from the image's selected state, which stays unchanged until
        // success: unselected sends a like, selected sends an unlike.
        boolean isLike = false;
        if (!mVideoLikeImg.isSelected()) {
            isLike = true;
        }
        ApiManager.getInstance(mContext).likeVideo(new ApiManager.ResultCallBack() {
                                                       @Override
                                                       public void onTaskSuccess(Object result) {
                                                           // On success the selection flips and the local count
                                                           // follows. For example, 12 likes, not yet liked,
                                                           // becomes 13 and selected.
                                                           if (mVideoLikeImg.isSelected()) {
                                                               mVideoLikeImg.setSelected(false);
                                                               mVideoInfoModel.likeCount--;
                                                           } else {
                                                               mVideoLikeImg.setSelected(true);
                                                               mVideoInfoModel.likeCount++;
                                                           }

                                                           mVideoLikeTxt.setText(String.valueOf(mVideoInfoModel.likeCount));
                                                       }

                                                       @Override
                                                       public void onTaskFailed(GsonModel gsonModel) {
                                                           // On failure the image goes back to match the
                                                           // unchanged selected state, and the flag lets an
                                                           // animation still running end on the unliked image.
                                                           mAnimResult = 1;
                                                           if (mVideoLikeImg.isSelected()) {
                                                               mVideoLikeImg.setImageResource(R.drawable.vertical_video_zan_selected);
                                                           } else {
                                                               mVideoLikeImg.setImageResource(R.drawable.vertical_video_zan);
                                                           }
                                                       }

                                                       @Override
                                                       public void onTaskFinish() {

                                                       }
                                                   },
                mVideoId,
                isLike);
        // The like or unlike is recorded as soon as it is requested, before the server replies.
        EventTracker.recordLike(mContext, mVideoId, 1, isLike);
    }

    /**
     * 喜欢动画执行
     */
    private void doLikeAnimation() {
        // Shrinks the like image from 1.3x to normal size in 250 ms with a bounce, then checks the
        // failure flag.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mVideoLikeImg,
                "scaleX",
                1.3f,
                1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mVideoLikeImg,
                "scaleY",
                1.3f,
                1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(250);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mAnimResult == 1) {
                    mVideoLikeImg.setImageResource(R.drawable.vertical_video_zan);
                    mAnimResult = 0;
                }
            }
        });
        animatorSet.start();
    }

    private void hideView() {
        // Top views move 250 px up and bottom views 500 px down, so both groups leave the screen.
        // Every call starts from fixed values, so calling hideView twice first snaps the views
        // back to 0.
        scrollAnim(mAuthorLayout, "translationY", 0, -250);
        scrollAnim(mVideoTitle, "translationY", 0, -250);

        scrollAnim(mLikeLayout, "translationY", 0, 500);
        scrollAnim(mCollectTxt, "translationY", 0, 500);
        scrollAnim(mVideoCommentView, "translationY", 0, 500);
        scrollAnim(mDetailView, "translationY", 0, 500);
    }

    private void showView() {
        // Exact reverse of hideView: each view starts from its hidden offset and ends at 0.
        scrollAnim(mAuthorLayout, "translationY", -250, 0);
        scrollAnim(mVideoTitle, "translationY", -250, 0);

        scrollAnim(mLikeLayout, "translationY", 500, 0);
        scrollAnim(mCollectTxt, "translationY", 500, 0);
        scrollAnim(mVideoCommentView, "translationY", 500, 0);
        scrollAnim(mDetailView, "translationY", 500, 0);
    }


    private void scrollAnim(View view, String property, int start, int end) {
        // Each call starts its own 250 ms animator and keeps no reference to it, so a new call
        // does not cancel one already running on the same view.
        ObjectAnimator bottomExitAnimation = ObjectAnimator.ofFloat(view, property, start, end);
        bottomExitAnimation.setDuration(250);
        bottomExitAnimation.start();
    }
}

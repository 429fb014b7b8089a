/*
 * Plays back a recorded live show and replays its chat, red packets and bullet comments in step
 * with the video. `init` resolves the live id and either restores a saved `LiveInfoModel` or
 * requests it after a one-second delay; `showViewContent` then fills the host and stats views,
 * prepares the ijk video view and wires the play button. The `LiveVideoController` drives playback
 * through the `ControllerListener` methods and reports positions to `playing`, which takes the
 * messages stored for that second out of `mCustomRefreshList`. When playback nears
 * `mNextTimePoint`, `playing` requests the next chunk through `loadMsg`. New chat rows are staged
 * in `mTmpChatList` and flushed by `doRefreshListView` at most once per 500 ms tick, using a
 * `Timer` that posts back through `mHandler`.
 */
package com.garrofen.mocha.module.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.live.DanmuModel;
import com.garrofen.mocha.model.live.LiveInfoModel;
import com.garrofen.mocha.model.live.LiveRecordModel;
import com.garrofen.mocha.model.live.ShowPacketModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.module.live.intimacy.IntimacyRecyclerHelper;
import com.garrofen.mocha.module.live.intimacy.LiveIntimacyDialog;
import com.garrofen.mocha.module.live.tcloud.adapter.ChatMsgListAdapter;
import com.garrofen.mocha.module.live.tcloud.model.ChatEntity;
import com.garrofen.mocha.module.live.tcloud.model.CustomModel;
import com.garrofen.mocha.module.live.tcloud.model.CustomUserModel;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.utils.ContentRouter;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.utils.PriceFormatter;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RedPacketView;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.danmu.DanmuChannel;
import com.garrofen.mocha.widget.danmu.DanmuManager;
import com.garrofen.mocha.widget.dialog.UserInfoDialogHelper;
import com.garrofen.mocha.widget.live.LiveListView;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播回放页面
 */
@MLinkRouter(keys = {"video_live_replay"})
public class LivePlayBackActivity extends BaseNetActivity implements IShowUserCard,LiveVideoController.ControllerListener,IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    // Intent extra key for the live id; `init` reads it back only when the launching intent is not
    // an `ACTION_VIEW` link.
    private static final String EXTRAL_LIVE_ID = "live_id";
    // `FLAG_ACTIVITY_NEW_TASK` lets callers start the page from any `Context`, not only from an
    // activity.
    public static void show(Context context, int liveID) {
        Intent intent = new Intent(context, LivePlayBackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRAL_LIVE_ID, liveID);
        context.startActivity(intent);
    }
    // Id of the live being replayed. It comes from the intent, is overwritten by `model.liveID` in
    // `showViewContent`, and is passed to the message, follow and access-check calls.
    private int mLiveID;


    @BindView(R.id.loading_indicator)
    ProgressBar mLoading;
    @BindView(R.id.play_button)
    ImageView mPlayButton;
    @BindView(R.id.video_view)
    IjkVideoView mVideoView;
    // Set either from the saved-state bundle or by `onTaskSuccess`; it is `Serializable`, so
    // `onSaveInstanceState` can store it and skip the network load after recreation.
    private LiveInfoModel mLiveModel;
    @BindView(R.id.live_close)
    View mLiveClose;

    @BindView(R.id.bottom_line)
    View mBottomLine;

    // Called only from `showViewContent` when the record has a non-empty video URL. The wake lock
    // made here is acquired in `start` and released in `stop`, `onCompletion` and `onError`. The
    // listeners are attached before the path is set, and the controller gets this activity as its
    // video source.
    private void initVideo(String videoPath) {
        mWakeLock = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, POWER_LOCK);
        mController.setVideoView(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnInfoListener(this);

        mVideoView.setVideoPath(videoPath);
        mVideoView.setLivePlaybackFull();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.live_activity_play_back;
    }

    // The position saved here is restored into `mCurrentPosition`, so `onPrepared` seeks back to
    // it when the player is prepared again.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("live_info",mLiveModel);
        outState.putInt("start_position",mCurrentPosition);
    }

    // Order matters: saved state is read first, then the id is resolved, then the list and
    // managers are built, and only then is content shown or loaded, because `showViewContent` uses
    // the helpers that `initView` creates.
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState != null) {
            mLiveModel = (LiveInfoModel) savedInstanceState.getSerializable("live_info");
            mCurrentPosition = savedInstanceState.getInt("start_position");
        }
        Intent intent = getIntent();
        // A link-style launch carries the id in the intent data rather than in extras.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            mLiveID = ViewUtil.parseIdFromIntent(intent);
        } else {
            mLiveID = getIntent().getIntExtra(EXTRAL_LIVE_ID,0);
            // An int extra of 0 means it was absent, so the string extra `"id"` is tried next;
            // `Integer.valueOf` throws `NumberFormatException` if that is also missing or not
            // numeric.
            if (mLiveID==0){
                mLiveID=Integer.valueOf(getIntent().getStringExtra("id"));
            }
        }
        initListView();
        initView();
        if (mLiveModel!=null)
            showViewContent(mLiveModel);
        else{
            // The first load is posted on `mHandler` with a 1000 ms delay; `onDestroy` removes it
            // if the page closes first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            },1000);

        }
        mLiveClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The inherited `mDataID` field receives the same id in string form.
        mDataID = String.valueOf(mLiveID);
        TCAgent.onEvent(mContext, "直播详情_观看回放");
    }

    // One `DanmuManager` serves both channels, which are registered with it and also take it as
    // their action. The packet manager and intimacy helper are created once here; later code
    // null-checks them before use.
    public void initView() {
        mDanmuManager = new DanmuManager();
        mDanmuChannel1.setDanAction(mDanmuManager);
        mDanmuChannel2.setDanAction(mDanmuManager);
        mDanmuManager.addChannel(mDanmuChannel1);
        mDanmuManager.addChannel(mDanmuChannel2);
        mPacketManager = new RedPacketManager(this,mPacketContainer);
        mIntimacyListHelper = new IntimacyRecyclerHelper(this,mIntimacyList);
    }

    // Bound only after a playable URL is known, so without a video source the play button has no
    // click handler.
    private void initListener() {
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored messages are replayed from the current position, so rows from an earlier
                // run are cleared before playback starts.
                if (mChatMsgListAdapter != null) {
                    if (mArrayListChatEntity != null) {
                        mArrayListChatEntity.clear();
                    }
                    mChatMsgListAdapter.notifyDataSetChanged();
                }
                // 播放之前先将render设置过来
                {
                    mVideoView.setRender(2);
                }
                start();
            }
        });


        // Tapping an avatar inside a red packet opens the same user card as a chat-row tap.
        mPacketManager.setOnAvatarClickListener(new RedPacketManager.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int userId) {
                showUserCard(userId);
            }
        });
    }

    // The `isHeld` check keeps repeated presses from acquiring the wake lock more than once. The
    // loading indicator stays visible until `onInfo` sees rendering start, and `showCover(false)`
    // restarts the controller's UI updates.
    @Override
    public void start() {
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
        mLoading.setVisibility(View.VISIBLE);
        mVideoView.start();
        showCover(false);
    }

    // `time` is in milliseconds. Chat rows, queued packets and bullet comments all belong to the
    // old position, so they are dropped. `mIsFromSeek` makes the `loadMsg` reply rebuild
    // everything up to the new second; for example, `time` 65400 becomes second 65.
    @Override
    public void seekTo(int time) {
        if (mVideoView!=null){
            mVideoView.seekTo(time);
        }
        if (mChatMsgListAdapter != null) {
            if (mArrayListChatEntity != null) {
                mArrayListChatEntity.clear();
            }
            mChatMsgListAdapter.notifyDataSetChanged();
        }
        if (mPacketManager != null) {
            mPacketManager.clearQueue();
        }
        if (mDanmuManager != null) {
            mDanmuManager.releaseAll();
        }
        mIsFromSeek=true;
        int position=time/ 1000;
        loadMsg(position);
    }

    // Stopping the controller's UI updates along with the video keeps it from reporting positions
    // while paused.
    @Override
    public void pause() {
        if (mVideoView != null) {
            mVideoView.pause();
            mController.stopUpdateUI();
        }
    }

    @Override
    public void resume() {
        if (mVideoView!=null) {
            mVideoView.start();
            mController.startUpdateUI();
        }
    }

    // Called from `onStop`; it releases the wake lock and tears the player down, so returning to
    // the page needs a new press of play.
    @Override
    public void stop() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (mController!=null)
            mController.stopUpdateUI();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.release();
            mVideoView.stopBackgroundPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stop();
    }

    // The position is captured before the player is released; `onPrepared` later seeks to it, and
    // `onSaveInstanceState` stores it.
    @Override
    protected void onPause() {
        super.onPause();
        hideLoadingLayout();
        if (mVideoView != null) {
            mCurrentPosition = mVideoView.getCurrentPosition();
            pause();
            mVideoView.release();
            mVideoView.stopBackgroundPlay();
        }
        if (mPacketManager!=null)
            mPacketManager.release();
    }

    // Packet dispatching, released in `onPause`, is restarted here; the video itself stays stopped
    // until the user presses play.
    @Override
    protected void onResume() {
        super.onResume();
        if (mPacketManager!=null){
            mPacketManager.resume();
            mPacketManager.startDispatching();
        }
    }

    // Set and cleared by the buffering info codes in `onInfo` and reported to the controller
    // through `isBuffering`.
    private boolean mBuffering;
    @Override
    public boolean isPlaying() {
        return mVideoView!=null && mVideoView.isPlaying();
    }

    @Override
    public boolean isBuffering() {
        return mBuffering;
    }

    // With no video view the controller sees position 0 and duration 0.
    @Override
    public int getCurrentPosition() {
        return mVideoView!=null?mVideoView.getCurrentPosition():0;
    }

    @Override
    public int getDuration() {
        return mVideoView!=null?mVideoView.getDuration():0;
    }

    // Releases the wake lock, brings back the cover with its play button, resets the controller's
    // time and bar, and drops queued packets. Chat rows stay until the next play clears them.
    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        showCover(true);
        mController.stopUpdateUI();
        // 重置时间和进度条
        mController.resetUI();
        if (mPacketManager!=null)
            mPacketManager.clearQueue();
    }

    // Releases the wake lock and shows the cover, so the play button is available again after a
    // failure.
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        showCover(true);
        return false;
    }

    // Only rendering start and buffering start/end change the loading indicator; every code,
    // handled or not, returns true.
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (mLoading.getVisibility() != View.GONE) {
                    mLoading.setVisibility(View.GONE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                mBuffering=true;
                if (mLoading.getVisibility() != View.VISIBLE) {
                    mLoading.setVisibility(View.VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                mBuffering=false;
                if (mLoading.getVisibility() != View.GONE) {
                    mLoading.setVisibility(View.GONE);
                }
                break;
        }
        return true;
    }

    // Position in milliseconds to restore after prepare. Any non-zero value triggers a seek in
    // `onPrepared`, and it is then reset to 0 so a later prepare does not seek again.
    private int mCurrentPosition;
    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (mCurrentPosition!=0){
            mVideoView.seekTo(mCurrentPosition);
            mCurrentPosition=0;
        }
    }

    @BindView(R.id.live_info_layout)
    View mInfoLayout;
    @BindView(R.id.video_cover)
    SimpleDraweeView mVideoCover;
    // `show` true is the idle state: cover, play button and info panel visible, controller hidden
    // and its updates stopped. `show` false is the playing state: controller and loading indicator
    // visible and updates started.
    private void showCover(boolean show){
        if (show){
            mBottomLine.setVisibility(View.GONE);
            mController.setVisibility(View.GONE);
            mVideoCover.setVisibility(View.VISIBLE);
            mPlayButton.setVisibility(View.VISIBLE);
            mLoading.setVisibility(View.GONE);
            mInfoLayout.setVisibility(View.VISIBLE);
            mController.stopUpdateUI();
        }else{
            mBottomLine.setVisibility(View.VISIBLE);
            mController.setVisibility(View.VISIBLE);
            mVideoCover.setVisibility(View.GONE);
            mPlayButton.setVisibility(View.GONE);
            mLoading.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.GONE);
            mController.startUpdateUI();
        }
    }

    @BindView(R.id.live_appreciation)
    TextView mLiveAppreciation;
    @BindView(R.id.live_comment)
    TextView mLiveCommentCount;
    @BindView(R.id.live_view_count)
    TextView mLivewViewCount;
    @BindView(R.id.live_time)
    TextView mLiveTime;
    @BindView(R.id.host_head)
    UserHeadView mUserHead;
    @BindView(R.id.host_txt_name)
    TextView mUserName;
    @BindView(R.id.host_txt_viewer_count)
    TextView mViewerCount;
    @BindView(R.id.host_txt_follow)
    TextView mFollowText;
    @BindView(R.id.intimacy_list)
    RecyclerView mIntimacyList;
    @BindView(R.id.intimacy_txt_value)
    TextView mIntimacyValue;
    private IntimacyRecyclerHelper mIntimacyListHelper;
    @BindView(R.id.live_video_controller)
    LiveVideoController mController;

    // Does nothing until the live info and its host are loaded; the dialog gets the live id, the
    // host uid and `false`.
    @OnClick(R.id.live_help)
    void clickIntimacy(View view){
        if (mLiveModel!=null && mLiveModel.liveUserInfo!=null){
            LiveIntimacyDialog dialog=LiveIntimacyDialog.newInstance(mLiveModel.liveID, mLiveModel.liveUserInfo.uid,false);
            FragmentManager fm=getSupportFragmentManager();
            dialog.show(fm,"intimacy");
        }

    }

    /**
     * 设置关注监听事件
     * @param author
     */
    private void setFollowClickListener(final AuthorUser author) {
        mFollowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow state is changed locally and the button redrawn before the request.
                // On failure `mapFollowState` is applied a second time and the button redrawn
                // again. `isFollow()` is read after the local change.
                if(LiveAuthChecker.checkAccess(LivePlayBackActivity.this , mLiveID)) {
                    author.setFollowType(ContentRouter.mapFollowState(author.followType));
                    showFollow(author);
                    ApiManager.getInstance(v.getContext()).followUser(new ApiManager.ResultCallBack() {
                        @Override
                        public void onTaskSuccess(Object result) {
                        }

                        @Override
                        public void onTaskFailed(GsonModel model) {
                            author.setFollowType(ContentRouter.mapFollowState(author.followType));
                            showFollow(author);
                        }

                        @Override
                        public void onTaskFinish() {
                        }
                    }, author.uid, author.isFollow(), 24,mLiveID);

                }
            }
        });
    }

    /**
     * 刷新关注显示
     * @param author
     */
    public void showFollow(AuthorUser author) {
        // 如果是自己,或已关注,则隐藏关注按钮
        if (PreferenceStore.getInstance(mContext).getUid() == author.uid ||
                author.followType == FollowType.FOLLOWED ||
                author.followType == FollowType.BOTH) {
            mFollowText.setVisibility(View.GONE);
        } else {
            mFollowText.setVisibility(View.VISIBLE);
            mFollowText.setText(ContentRouter.getFollowStringRes(author.followType));
            // The listener is rebound on every redraw, so a click always acts on the `author`
            // object last shown.
            setFollowClickListener(author);
        }
    }

    // Every section is guarded by its own null check, so a partial model fills only what it
    // carries. The video and play-button wiring happen only when `recordInfo` has a non-empty
    // `videoSourceURL`.
    private void showViewContent(LiveInfoModel model) {
        if (model != null) {
            mLiveID = model.liveID;
            if (model.liveUserInfo!=null){
                mUserHead.setHeadInfo(model.liveUserInfo);
                mUserName.setText(model.liveUserInfo.name);
                if (model.endInfo!=null)
                    mViewerCount.setText(String.format(getString(R.string.viewer_count),model.endInfo.viewCount));
                mUserHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUserCard(mLiveModel.liveUserInfo.uid);
                    }
                });
            }
            if (model.endInfo!=null){
                mLiveTime.setText(PriceFormatter.formatDuration(model.endInfo.duration));
                mLivewViewCount.setText(PriceFormatter.formatCount(model.endInfo.viewCount));
                mLiveAppreciation.setText(PriceFormatter.formatCount(model.endInfo.intimacyValue));
                mLiveCommentCount.setText(PriceFormatter.formatCount(model.endInfo.replyCount));
                mIntimacyValue.setText(String.valueOf(model.endInfo.intimacyValue));
            }
            if (model.recordInfo!=null){
                LiveRecordModel liveModel=model.recordInfo;
                // The cover image is requested at the screen width.
                MyImageLoader.getInstance(this).loadResized(mVideoCover,liveModel.picURL, ViewUtil.getScreenWidth((Context) this));
                if (!TextUtils.isEmpty(liveModel.videoSourceURL)){
                    initVideo(model.recordInfo.videoSourceURL);
                    initListener();
                }
            }
            if (model.liveUserInfo!=null)
                showFollow(model.liveUserInfo);
            //亲密度
            mIntimacyListHelper.setList(model.intimacyList);
        }
    }

    // The reply arrives in this activity's `onTaskSuccess` or `onTaskFailed` overrides.
    @Override
    protected void loadData() {
        ApiManager.getInstance(this).getLiveInfo(this, mLiveID);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // The result is cast straight to `LiveInfoModel` and kept for saving state, sharing and
        // the dialogs.
        mLiveModel=(LiveInfoModel)result;
        showViewContent(mLiveModel);
    }

    @Override
    public void onTaskFailed(GsonModel obj) {
        super.onTaskFailed(obj);
        // A failed info load closes the page, since there is nothing to show.
        finish();
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    @BindView(R.id.msg_listview)
    LiveListView mLiveListView;

    @BindView(R.id.msg_count)
    TextView mMsgCount;

    /**
     * 直播回放视频测试用链接
     */
    String videoPath = "http://203.0.113.7/xdispatch/video.example/3311984/1280x720/1471339303341.mp4";

    // Backing list of the chat adapter. Rows are appended by `doRefreshListView` and
    // `notifyChatList`, and cleared by the play button and `seekTo`.
    private ArrayList<ChatEntity> mArrayListChatEntity;
    // Unread-count badge value. Each staged row except type 11 adds one, and it resets to 0 when
    // the list is scrolled to its last row.
    private int mMessageCount;
    // Runs the 500 ms refresh ticks on its own thread; `onDestroy` cancels it.
    private final Timer mTimer = new Timer();

    private ChatMsgListAdapter mChatMsgListAdapter;
    // At this many or more staged rows, `doRefreshListView` appends them in one batch instead of
    // one by one.
    private static final int MAX_TEMPLIST_SIZE = 10;
    /**
     * 弹幕渲染通道1
     */
    @BindView(R.id.channel1)
    DanmuChannel mDanmuChannel1;

    /**
     * 弹幕渲染通道2
     */
    @BindView(R.id.channel2)
    DanmuChannel mDanmuChannel2;

    /**
     * 弹幕管理器
     */
    private DanmuManager mDanmuManager;

    /**
     * 送红包管理器
     */
    @BindView(R.id.red_packet_view)
    RedPacketView mPacketContainer;
    private RedPacketManager mPacketManager;


    // The list height is 30% of the screen height passed through `floatToPx`; for example, 1920
    // gives 576 before conversion. The adapter wraps `mArrayListChatEntity` directly, so changes
    // to that list show after `notifyDataSetChanged`.
    private void initListView() {
        int height = ViewUtil.floatToPx(this, (float) (ViewUtil.getScreenHeight(getApplicationContext()) * 0.3));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLiveListView.getLayoutParams();
        params.height = height;
        mLiveListView.setLayoutParams(params);
        mArrayListChatEntity = new ArrayList<>();
        mChatMsgListAdapter = new ChatMsgListAdapter(this, mLiveListView, mArrayListChatEntity);
        mLiveListView.setAdapter(mChatMsgListAdapter);
        mLiveListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last item is visible, so the unread counter resets.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    mMessageCount = 0;
                    setMsgCount(mMessageCount);
                } else {
                    // While the last row is off screen, the badge keeps showing the current unread
                    // count.
                    setMsgCount(mMessageCount);
                }
            }
        });
        mMsgCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the badge jumps to the last row, which also resets the count through the
                // scroll listener.
                if (mChatMsgListAdapter != null) {
                    mLiveListView.setSelection(mChatMsgListAdapter.getCount() - 1);
                }
            }
        });

        mChatMsgListAdapter.setChatMsgHeadClickListener(new ChatMsgListAdapter.ChatMsgHeadClickListener() {
            @Override
            public void onHeadClick(int userId) {
                showUserCard(userId);
            }
        });
    }

    // True while a refresh cycle is running, that is, while a 500 ms tick is pending. During that
    // time new rows are only staged.
    private boolean mBoolRefreshLock;
    // Set whenever rows are staged, and cleared when `doRefreshListView` flushes them.
    private boolean mBoolNeedRefresh;
    private PowerManager.WakeLock mWakeLock = null;
    private final static String POWER_LOCK = "mochaVideoPlayer";
    // Message codes handled by `mHandler`.
    private final static int REFRESH_LISTVIEW = 0X05;
    private final static int REFRESH_TIMER_LISTVIEW = 0X06;
    private TimerTask mTimerTask = null;
    // Staging list filled by `notifyRefreshListView` and emptied on every flush.
    private ArrayList<ChatEntity> mTmpChatList = new ArrayList<>();

    // Messages of the current chunk, keyed by playback second. Each key is removed once shown, and
    // the map is set to null when the next chunk is requested.
    private Map<Integer, List<CustomModel>> mCustomRefreshList;

    // Set by `seekTo`; the next `loadMsg` reply then rebuilds everything up to the seek second and
    // clears the flag.
    private boolean mIsFromSeek;

    // The chunk start most recently requested from `playing`. It stops repeated position reports
    // near that point from requesting the chunk again, and is reset to -1 when each request
    // finishes.
    private int mTempPoint = -1;
    // Created with the activity, so it runs on the thread that made it. Timer ticks and delayed
    // work come back through it, so adapter changes happen there.
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_LISTVIEW:
                    doRefreshListView();
                    break;
                case REFRESH_TIMER_LISTVIEW:
                    refreshList(mCustomRefreshList);
                    break;
            }
            return false;
        }
    });


    // Second at which the next chunk of messages starts, taken from each `loadMsg` reply.
    private int mNextTimePoint = 0;
    // Written by `refreshList` with the first remaining key while the video plays.
    private int mNextRefreshPoint = 0;


    /**
     * 直播消息回放接口
     */
    private void loadMsg(final int position) {
        ApiManager.getInstance(mContext).getPlayBackMsg(mLiveID, position, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    mNextTimePoint = jsonObject.getInt("nextTimePoint");
                    JSONObject msgMap = jsonObject.getJSONObject("msgMap");
                    mCustomRefreshList = toMap(msgMap);
                    if (mIsFromSeek) {
                        mIsFromSeek = false;
                        refreshChatList(position, mCustomRefreshList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTaskFailed(GsonModel obj) {
            }

            @Override
            public void onTaskFinish() {
                mTempPoint = -1;
            }
        });
    }

    /**
     * 刷新聊天信息(这里要求是在seekto 的时候用到)
     *
     * @param currentPosition
     */
    private void refreshChatList(int currentPosition, Map<Integer, List<CustomModel>> refreshMsgList) {
        if (refreshMsgList == null || refreshMsgList.size() == 0) {
            return;
        }

        ArrayList<ChatEntity> chatList = new ArrayList<>();

        // `toMap` returns a `HashMap` with no key order, so the keys are copied into a `TreeMap`
        // to append rows in time order.
        SortedMap<Integer, List<CustomModel>> tree = new TreeMap<>();
        tree.putAll(refreshMsgList);

        // Keys after the seek second stay in the map for `playing` to show later. For example,
        // seeking to 65 with keys 60, 63 and 70 rebuilds 60 and 63 and leaves 70.
        for (int i : tree.keySet()) {
            if (i > currentPosition) {
                continue;
            }
            List<CustomModel> list = tree.get(i);
            if (list == null || list.size() == 0) {
                continue;
            }
            for (CustomModel customModel : list) {
                chatList.add(getChatEntity(customModel.userInfo,
                        customModel.actionParam.content,
                        getMsgType(customModel.userAction)));
                // Action 257 also queues a red packet shown once with `paramValue`; action 258
                // also adds a bullet comment with trimmed content.
                if (customModel.userAction == 257) {
                    ShowPacketModel model = new ShowPacketModel();
                    model.id = customModel.userInfo.userID;
                    model.headUrl = customModel.userInfo.userHeadPic;
                    model.levelUrl = customModel.userInfo.levelURL;
                    model.roleUrl = customModel.userInfo.roleURL;
                    model.times = 1;
                    model.name = customModel.userInfo.userName;
                    model.value = customModel.actionParam.paramValue;
                    mPacketManager.enqueue(model);

                } else if (customModel.userAction == 258) {
                    DanmuModel model = new DanmuModel();
                    model.content = customModel.actionParam.content.trim();
                    model.name = customModel.userInfo.userName;
                    model.headUrl = customModel.userInfo.userHeadPic;
                    model.roleUrl = customModel.userInfo.roleURL;
                    model.levelUrl = customModel.userInfo.levelURL;
                    model.userId = customModel.userInfo.userID;
                    mDanmuManager.addDanmu(model);
                }
            }
            // Removal goes to the shared map while iteration runs over the tree copy, so no
            // concurrent-modification error occurs.
            mCustomRefreshList.remove(i);
        }
        if (chatList.size() > 0) {
            notifyRefreshListView(chatList);
        }
    }

    // Reached only through the `REFRESH_TIMER_LISTVIEW` handler message. Rows are built with fixed
    // type 261 rather than through `getMsgType`, and only when the key is later than `mTempPoint`.
    private void refreshList(Map<Integer, List<CustomModel>> refreshMsgList) {
        if (refreshMsgList == null || refreshMsgList.size() == 0) {
            return;
        }

        ArrayList<ChatEntity> chatList = new ArrayList<>();

        if (refreshMsgList != null && refreshMsgList.size() != 0) {

            Set<Integer> keySet = refreshMsgList.keySet();
            Iterator<Integer> iterator = keySet.iterator();

            Integer time = iterator.next();
            List<CustomModel> list = refreshMsgList.get(iterator.next());
            if (list != null && list.size() != 0 && time > mTempPoint) {
                for (CustomModel customModel : list) {
                    chatList.add(getChatEntity(customModel.userInfo,
                            customModel.actionParam.content, 261));
                }
                notifyRefreshListView(chatList);
            }

            mCustomRefreshList.remove(time);
        }

        // While the video plays, the first remaining key by iteration order is stored in
        // `mNextRefreshPoint`.
        if (mCustomRefreshList != null && mCustomRefreshList.size() > 0) {
            Iterator<Integer> iterator = mCustomRefreshList.keySet().iterator();
            if (mVideoView.isPlaying() && iterator.hasNext()) {
                mNextRefreshPoint = iterator.next();
            }
        }
    }


    // Maps user actions 257 to 261 onto row types 5 to 9; any other action gives 0. For example,
    // 259 becomes 7.
    private int getMsgType(int type) {
        int msgType = 0X00;
        switch (type) {
            case 257:
                msgType = 5;
                break;
            case 258:
                msgType = 6;
                break;
            case 259:
                msgType = 7;
                break;
            case 260:
                msgType = 8;
                break;
            case 261:
                msgType = 9;
                break;
        }
        return msgType;
    }


    /**
     * 将Json对象转换成Map
     *
     * @param jsonObject json对象
     * @return Map对象
     * @throws JSONException
     */
    public static Map<Integer, List<CustomModel>> toMap(JSONObject jsonObject)
            throws JSONException {
        Map<Integer, List<CustomModel>> result = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            // The anonymous `TypeToken` subclass keeps the generic `List<String>` type for Gson at
            // runtime.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> var = GsonUtils.fromJson(jsonObject.getString(key), type);
            List<CustomModel> list = new ArrayList<>();
            for (String s : var) {
                list.add(GsonUtils.fromJson(s, CustomModel.class));
            }
            result.put(Integer.parseInt(key), list);
        }
        return result;
    }


    // With a null user the entity is returned with type and content left unset.
    private ChatEntity getChatEntity(CustomUserModel customUserModel, String content, int type) {
        ChatEntity chatEntity = new ChatEntity();
        if (customUserModel != null) {
            chatEntity.setPhotoURL(customUserModel.userHeadPic);
            chatEntity.setRoleURL(customUserModel.roleURL);
            chatEntity.setLevelURL(customUserModel.levelURL);
            chatEntity.setSenderName(customUserModel.userName);
            chatEntity.setUserID(customUserModel.userID);
            chatEntity.setType(type);
            chatEntity.setContent(content);
        }
        return chatEntity;
    }

    /**
     * 刷新对应的自定义消息列表
     *
     * @param senderUser  发送消息用户
     * @param type        消息类型，如文字，礼物
     * @param chatMessage 消息实际内容
     */
    public void refreshCustomListView(CustomUserModel senderUser, String chatMessage, int type) {
        // Unlike `getChatEntity`, content and type are set even when the sender is null.
        ChatEntity chatEntity = new ChatEntity();
        if (senderUser != null) {
            chatEntity.setPhotoURL(senderUser.userHeadPic);
            chatEntity.setRoleURL(senderUser.roleURL);
            chatEntity.setLevelURL(senderUser.levelURL);
            chatEntity.setSenderName(senderUser.userName);
            chatEntity.setUserID(senderUser.userID);
        }
        chatEntity.setContent(chatMessage);
        chatEntity.setType(type);
        refreshCustomListView(chatEntity);
    }

    // Stages the row, makes the list visible and selects position 0.
    public void refreshCustomListView(ChatEntity chatEntity) {
        notifyRefreshListView(chatEntity);
        mLiveListView.setVisibility(View.VISIBLE);
        mLiveListView.setSelection(0);

    }

    /**
     * 配合timer调用doRefreshListView()
     *
     * @param liveChatEntity
     */
    private void notifyRefreshListView(ChatEntity liveChatEntity) {
        mBoolNeedRefresh = true;
        mTmpChatList.add(liveChatEntity);
        // Type 11 rows are staged but not counted as unread.
        if (liveChatEntity.getType() != 11) {
            mMessageCount += 1;
        }
        setMsgCount(mMessageCount);
        // With no cycle running, the flush happens at once; otherwise the pending tick picks the
        // row up.
        if (!mBoolRefreshLock) {
            doRefreshListView();
        }
    }

    /**
     * 配合timer调用doRefreshListView()
     *
     * @param listChatEntity
     */
    private void notifyRefreshListView(List<ChatEntity> listChatEntity) {
        // Same staging and counting as the single-row version, applied to each row.
        mBoolNeedRefresh = true;
        mTmpChatList.addAll(listChatEntity);
        for (ChatEntity chatEntity : listChatEntity) {
            if (chatEntity.getType() == 11) {
                continue;
            }
            mMessageCount += 1;
        }
        setMsgCount(mMessageCount);
        if (!mBoolRefreshLock) {
            doRefreshListView();
        }
    }

    /**
     * 将暂存的消息刷新到列表，并由timer在500ms后再次检查是否需要刷新
     */
    private void doRefreshListView() {
        // Example cycle: a row at 0 ms flushes at once and schedules a tick. A row at 200 ms is
        // only staged, and the 500 ms tick flushes it and schedules another. The 1000 ms tick
        // finds nothing new and clears the lock, so the next row flushes immediately again.
        if (mBoolNeedRefresh) {
            mBoolRefreshLock = true;
            mBoolNeedRefresh = false;
            List<ChatEntity> liveChatEntities = new ArrayList<>();
            if (mTmpChatList != null && mTmpChatList.size() != 0) {
                // With 10 or more staged rows, type 11 rows are dropped, a trailing type 11 row in
                // the list is removed if anything remains, and the rest are appended in one batch.
                if (mTmpChatList.size() >= MAX_TEMPLIST_SIZE) {
                    for (ChatEntity chatEntity : mTmpChatList) {
                        if (chatEntity.getType() == 11) {
                            continue;
                        }
                        liveChatEntities.add(chatEntity);
                    }
                    if (liveChatEntities.size() > 0 && isMemberJoin(mArrayListChatEntity)) {
                        mArrayListChatEntity.remove(mArrayListChatEntity.size() - 1);
                    }
                    notifyChatList(liveChatEntities);
                } else {
                    // Below the batch size, each staged row replaces a trailing type 11 row, so at
                    // most one type 11 row ever sits at the end of the list.
                    for (ChatEntity liveChatEntity : mTmpChatList) {
                        if (isMemberJoin(mArrayListChatEntity)) {
                            mArrayListChatEntity.remove(mArrayListChatEntity.size() - 1);
                        }
                        mArrayListChatEntity.add(liveChatEntity);
                        // The adapter is notified after every change to the backing list, as
                        // ListView requires.
                        mChatMsgListAdapter.notifyDataSetChanged();
                    }
                }
            }
            mTmpChatList.clear();
            // The previous task is cancelled first, so only one tick is pending at a time.
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The tick runs on the timer thread and only posts a message, so the flush
                    // itself runs on `mHandler`'s thread.
                    mHandler.sendEmptyMessage(REFRESH_LISTVIEW);
                }
            };
            mTimer.schedule(mTimerTask, 500);
        } else {
            mBoolRefreshLock = false;
        }
    }

    private void notifyChatList(List<ChatEntity> chatEntity) {
        mArrayListChatEntity.addAll(chatEntity);
        mChatMsgListAdapter.notifyDataSetChanged();
    }

    // An empty or null list gives false.
    private boolean isMemberJoin(List<ChatEntity> list) {
        if (list != null && list.size() > 0) {
            int type = list.get(list.size() - 1).getType();
            if (type == 11) {
                return true;
            }
        }
        return false;
    }

    // Counts above 99 show as "99+", so 150 becomes "99+" followed by the `message` string; a
    // count of 0 hides the badge.
    private void setMsgCount(int msgCount) {
        String count = msgCount > 99 ? "99+" : "" + msgCount;
        mMsgCount.setVisibility(msgCount == 0 ? View.GONE : View.VISIBLE);
        mMsgCount.setText(count + mContext.getResources().getString(R.string.message));
    }

    // `currentPosition` is in milliseconds, and truncating gives the key; for example, 12999
    // becomes second 12. Each key is removed after it is shown, so several reports within one
    // second show its messages only once.
    @Override
    public void playing(int currentPosition) {
        final int time = currentPosition / 1000;
        if (mCustomRefreshList != null && mCustomRefreshList.size() != 0 && mCustomRefreshList.containsKey(time)) {
            final List<ChatEntity> chatList = new ArrayList<>();
            List<CustomModel> list = mCustomRefreshList.get(time);
            if (list != null && list.size() != 0) {
                for (CustomModel customModel : list) {
                    chatList.add(getChatEntity(customModel.userInfo,
                            customModel.actionParam.content, getMsgType(customModel.userAction)));
                    if (customModel.userAction == 257) {
                        ShowPacketModel model = new ShowPacketModel();
                        model.id = customModel.userInfo.userID;
                        model.headUrl = customModel.userInfo.userHeadPic;
                        model.levelUrl = customModel.userInfo.levelURL;
                        model.roleUrl = customModel.userInfo.roleURL;
                        model.times = 1;
                        model.name = customModel.userInfo.userName;
                        model.value = customModel.actionParam.paramValue;
                        mPacketManager.enqueue(model);

                    } else if (customModel.userAction == 258) {
                        DanmuModel model = new DanmuModel();
                        model.content = customModel.actionParam.content.trim();
                        model.name = customModel.userInfo.userName;
                        model.headUrl = customModel.userInfo.userHeadPic;
                        model.roleUrl = customModel.userInfo.roleURL;
                        model.levelUrl = customModel.userInfo.levelURL;
                        model.userId = customModel.userInfo.userID;
                        mDanmuManager.addDanmu(model);
                    } else if (customModel.userAction == 259) {
                    }
                }
            }
            if (chatList.size() > 0) {
                // Chat rows for this second are staged 200 ms later through `mHandler`, while
                // packets and bullet comments are queued at once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyRefreshListView(chatList);
                    }
                }, 200);
            }
            mCustomRefreshList.remove(time);
        } else if (mTempPoint != mNextTimePoint && Math.abs(currentPosition - mNextTimePoint * 1000) < 200) {
            // 到达下一个时间点：补齐剩余消息并拉取下一段
            if (mCustomRefreshList != null && mCustomRefreshList.size() != 0) {
                ArrayList<ChatEntity> chatList = new ArrayList<>();
                Set<Integer> keySet = mCustomRefreshList.keySet();
                for (int i : keySet) {
                    // Only keys past the chunk start are flushed here, as chat rows without
                    // packets or bullet comments.
                    if (i > mNextTimePoint) {
                        List<CustomModel> list = mCustomRefreshList.get(i);
                        if (list == null || list.size() == 0) {
                            continue;
                        }
                        for (CustomModel customModel : list) {
                            chatList.add(getChatEntity(customModel.userInfo,
                                    customModel.actionParam.content, getMsgType(customModel.userAction)));
                        }
                    }
                }
                if (chatList.size() > 0) {
                    notifyRefreshListView(chatList);
                }
            }
            // Recording the point first and nulling the map stops later reports in the same window
            // from repeating this branch while the request is pending.
            mTempPoint = mNextTimePoint;
            mCustomRefreshList = null;
            loadMsg(mNextTimePoint);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending refresh task and the timer's thread are cancelled so the timer does not post
        // to the handler after the page is destroyed.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Also removes the delayed first load and any pending 200 ms row posts.
        mHandler.removeCallbacksAndMessages(null);
        mTimer.cancel();
        // Held for good, so a late message reply queues its rows but schedules nothing on the
        // cancelled timer.
        mBoolRefreshLock = true;
    }

    // Does nothing until the live info has loaded.
    @Override
    public void share() {
        if (mLiveModel!=null) {
            new ShareManager(LivePlayBackActivity.this).shareLive(mLiveModel.liveID);
        }
    }

    // Opens the card for the tapped user, with the host uid from the loaded model. A follow change
    // made in the card redraws this page's follow button; the gag callback does nothing here.
    @Override
    public void showUserCard(int userId) {
        new UserInfoDialogHelper(LivePlayBackActivity.this).showUserInfoDialog(new UserInfoDialogFragment.UserInfoCardListener() {
            @Override
            public void onGag(int userId) {

            }

            @Override
            public void onFollow(AuthorUser authorUser) {
                showFollow(authorUser);
            }
        }, null, 0, mLiveModel.liveUserInfo.uid, userId, getSupportFragmentManager());
    }

}

/*
 * Runs one live-broadcast room for either its host or a viewer. It loads the room's info from the
 * server one second after opening and clears any earlier live through SingleLivePromiser. It then
 * logs into IM, fetching a user signature first if none is stored, and records the role and room
 * ids in the shared LiveRoomManager and LiveRoomInfo state. After that it builds the control page
 * and enters the audio/video room 500 ms later. Chat, red-packet, barrage and join messages are
 * buffered and flushed into the list no more than once per 500 ms timer cycle, and camera and host
 * events arrive through a broadcast receiver. On the host path, recording and stream pushing run
 * with a StartLiveNotifier, and teardown resets the shared room state to its defaults.
 */
package com.garrofen.mocha.module.live;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.TIMCallBack;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessagePriority;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BasePagerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.live.ConnectUser;
import com.garrofen.mocha.model.live.DanmuModel;
import com.garrofen.mocha.model.live.LiveConnectAuthority;
import com.garrofen.mocha.model.live.LiveInfoModel;
import com.garrofen.mocha.model.live.LiveMsgInfo;
import com.garrofen.mocha.model.live.LiveMsgModel;
import com.garrofen.mocha.model.live.LiveStatus;
import com.garrofen.mocha.model.live.LivingModel;
import com.garrofen.mocha.model.live.PushLiveUrl;
import com.garrofen.mocha.model.live.PushStreamRes;
import com.garrofen.mocha.model.live.ShowPacketModel;
import com.garrofen.mocha.model.live.TLSSignModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.module.live.intimacy.IntimacyRecyclerHelper;
import com.garrofen.mocha.module.live.intimacy.LiveIntimacyDialog;
import com.garrofen.mocha.module.live.tcloud.adapter.ChatMsgListAdapter;
import com.garrofen.mocha.module.live.tcloud.avcontrollers.AvControllerHub;
import com.garrofen.mocha.module.live.tcloud.avcontrollers.VideoViewController;
import com.garrofen.mocha.module.live.tcloud.model.ChatEntity;
import com.garrofen.mocha.module.live.tcloud.model.CustomParamModel;
import com.garrofen.mocha.module.live.tcloud.model.CustomUserModel;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomInfo;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomManager;
import com.garrofen.mocha.module.live.tcloud.presenters.EnterRoomHelper;
import com.garrofen.mocha.module.live.tcloud.presenters.IMSessionHelper;
import com.garrofen.mocha.module.live.tcloud.presenters.LiveLoginPresenter;
import com.garrofen.mocha.module.live.tcloud.presenters.LivePresenter;
import com.garrofen.mocha.module.live.tcloud.presenters.viewinface.EnterQuiteRoomView;
import com.garrofen.mocha.module.live.tcloud.presenters.viewinface.LiveView;
import com.garrofen.mocha.module.live.tcloud.presenters.viewinface.ProfileView;
import com.garrofen.mocha.module.live.tcloud.utils.LogConstants;
import com.garrofen.mocha.module.live.tcloud.utils.SxbLog;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.shopping.pay.mcpay.MCPay;
import com.garrofen.mocha.module.shopping.pay.mcpay.Recharger;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.utils.PriceFormatter;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.BubbleView;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.danmu.DanmuChannel;
import com.garrofen.mocha.widget.danmu.DanmuManager;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.dialog.UserInfoDialogHelper;
import com.garrofen.mocha.widget.live.LiveListView;
import com.garrofen.mocha.widget.live.LiveRootLayout;
import com.garrofen.mocha.widget.live.LiveViewPager;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 直播详情
 */
@MLinkRouter(keys = "video_live")
public class LiveDetailActivity extends BaseInitActivity implements IKeyBoardListener, ILiveOperation,
        ILiveSendMessage, IQuitLive, IShowUserCard, EnterQuiteRoomView, LiveView, ProfileView {

    private static final String TAG = LiveDetailActivity.class.getSimpleName();
    /**
     * Buffered chat entries at or above this count are flushed as one batch with join entries
     * (type 11) dropped; smaller buffers are appended one entry at a time (see doRefreshListView).
     */
    private static final int MAX_TEMPLIST_SIZE = 8;
    private static final int MINFRESHINTERVAL = 500;
    /**
     * Request code checked in updateUserInfo; only this code reaches the per-profile loop there.
     */
    private static final int GETPROFILE_JOIN = 512;
    /**
     * Message codes for mHandler; each one selects one branch of the handler callback, and
     * clearDelayMessage removes the delayed ones it lists during teardown.
     */
    private static final int WHAT_REFRESH_LISTVIEW = 1;
    private static final int WHAT_TIMEOUT_APPLY_MIC = 2;
    private static final int WHAT_DELAY_ENTER_AV_ROOM = 3;
    private static final int WHAT_DELAY_INIT_BEAUTIFY = 4;
    private static final int WHAT_DELAY_CONNECTER_BEAUTIFY = 9;
    private static final int WHAT_DELAY_CHECK_HOST_VIDEO = 5;
    private static final int WHAT_DELAY_SHOW_FOLLOW_TIPS = 6;
    private static final int WHAT_DELAY_HIDE_FOLLOW_TIPS = 7;
    private static final int WHAT_REFRESH_CALC_TIME = 8;

    /**
     * EXTRA_LIVE_ID carries an int id, EXTRA_LIVE_INFO a serialized LiveInfoModel, and
     * SAVE_LIVE_INFO is the saved-state key that initData reads back first.
     */
    private static final String EXTRA_LIVE_ID = "extra_live_id";
    private static final String EXTRA_LIVE_INFO = "extra_live_info";
    private static final String SAVE_LIVE_INFO = "save_live_info";
    /**
     * 基本权限请求码
     */
    private static final int REQUEST_PHONE_PERMISSIONS = 0;

    /**
     * Given the message list and the pager through setICanSlides in initViewPager.
     */
    @BindView(R.id.live_detail_layout_root)
    LiveRootLayout mRootLayout;
    @BindView(R.id.live_detail_pager)
    LiveViewPager mViewPager;
    @BindView(R.id.av_video_layer_ui)
    View avView;
    /**
     * Its tag is compared with an identifier in hideApplyView, so only the request it is showing
     * can be hidden that way.
     */
    @BindView(R.id.live_detail_connect)
    ConnectRequestLayout mConnectRequestLayout;
    @BindView(R.id.live_detail_layout_loading)
    View mLoadingLayout;
    /**
     * Handed to the small video controller as its close button in checkShowConnectClose.
     */
    @BindView(R.id.live_detail_img_close_window)
    ImageView mCloseSmallImg;


    /**
     * Created and bound by ButterKnife in initViewPager; every later use of its fields relies on
     * initViewPager having already run.
     */
    ControlViewHolder mControlViewHolder;
    /**
     * Repeating ElapsedTimeTask on mTimer; startCalcTime replaces it and clearTimerTask cancels
     * it.
     */
    private TimerTask mCalcTimeTask;

    /**
     * mBoolNeedRefresh marks that mTmpChatList holds entries waiting for a flush; mBoolRefreshLock
     * is raised while doRefreshListView runs, so notifyRefreshListView only buffers during a flush
     * and leaves the rest to the next timer cycle.
     */
    private boolean mBoolRefreshLock = false;
    private boolean mBoolNeedRefresh = false;
    /**
     * Entries waiting for the next flush; doRefreshListView empties it after each pass.
     */
    private ArrayList<ChatEntity> mTmpChatList = new ArrayList<>();
    /**
     * One-shot 500 ms task scheduled after every flush; it posts WHAT_REFRESH_LISTVIEW so the next
     * flush runs on the handler.
     */
    private TimerTask mTimerTask = null;
    private ChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Backing list shared with ChatMsgListAdapter; it is changed here and then announced with
     * notifyDataSetChanged.
     */
    private ArrayList<ChatEntity> mArrayListChatEntity;

    /**
     * Makes sure the host's first local render calls onFirstRender only once.
     */
    private boolean bFirstRender = true;
    /**
     * Set by realQuitePurpose before quitLive, so quiteRoomComplete can skip the finish screen for
     * a viewer and skip stopping push and record for a host.
     */
    private boolean mIsPurposeExit = false;
    /**
     * Set by checkIsLiving; in enterRoomComplete it decides between starting a new push and
     * reusing the stored channel id and start time.
     */
    private boolean mIsContinueLive = false;          //是否是继续直播; true:上次直播异常退出，接着这次继续播; false:全新直播;
    /**
     * When false, stopRecordCallback only finishes the activity; when true it ends the live on the
     * server and opens the finish screen.
     */
    private boolean needProcessStopRecordCallback = true;//是否需要处理stopRecord回调

    /**
     * Set when the user leaves while loading. enterRoomComplete then quits at once,
     * releaseResources skips liveHelperDestroy, and quiteRoomComplete runs liveHelperDestroy
     * instead.
     */
    private boolean mIsForceClose = false;
    /**
     * Shared timer for the list-refresh task and the elapsed-time task; the status sync uses the
     * separate mSyncLivingTimer.
     */
    private final Timer mTimer = new Timer();
    private LiveInfoModel mLiveInfoModel;
    private EnterRoomHelper mEnterRoomHelper;
    private LivePresenter mLiveHelper;
    private LoadingLayoutControl mLoadingLayoutControl;
    private BottomLayoutControl mBottomLayoutControl;
    private HostLayoutControl mHostLayoutControl;
    private DanmuManager mDanmuManager;
    private RedPacketManager mPacketManager;
    private IntimacyRecyclerHelper mIntimacyListHelper;
    private MCPay mMCPay;
    private Recharger mRecharger;

    /**
     * Identifiers whose cameras are open according to the broadcasts; on a switch-video event,
     * whether the anchor id is in this list decides whether the host-left layout is shown.
     */
    private ArrayList<String> mRenderUserList = new ArrayList<>();
    /**
     * Set when the anchor's video appears; the check sent 4 s after entering the room shows the
     * host-left layout only while this is still false.
     */
    private boolean mIsShowedHostVideo = false;
    private int mLiveId = 0;

    /**
     * Identifier taken from the switch-video broadcast; showViewContent and backToNormalCtrlView
     * reset it to the anchor id, and refreshUI compares against it.
     */
    private String backGroundId;

    /**
     * Set by sendTextMessage, consumed by onShowStuff to play hearts once, and cleared by
     * displayHeart and displayHearMsg.
     */
    boolean canShowHeart;
    /**
     * Adapter count taken when a message is sent or received; the heart methods turn it into a
     * visible row index, then reset it to 0.
     */
    private int mMsgPosition;
    /**
     * Loaded in getNomalMsgConfig; onShowStuff uses the star count as the number of hearts and the
     * intimacy as the pending increase.
     */
    private int mNormalMsgIntimacy;
    private int mNormalMsgStarCount;
    /**
     * Time of the last heart burst that showHeartAnim played immediately.
     */
    private long mCurTime;
    private boolean showTips = false;

    /**
     * Starts the room with only an id; initData then finds no EXTRA_LIVE_INFO, so mLiveInfoModel
     * stays null until onTaskSuccess sets it.
     */
    public static final void startActivity(Context context, int liveId) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra(EXTRA_LIVE_ID, liveId);
        context.startActivity(intent);
    }

    /**
     * Passes the whole model, so the loading layout can show it before the server reply and
     * getLiveId can take liveID from it.
     */
    public static final void startActivity(Context context, LiveInfoModel liveInfoModel) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra(EXTRA_LIVE_INFO, liveInfoModel);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.live_activity_live_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers the receiver before any loading, so camera and host broadcasts sent during
        // start-up are caught; releaseResources unregisters it. loadData is posted one second
        // later on mHandler, the same handler that later serves the message codes.
        super.init(savedInstanceState);
        //保持屏幕长亮
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );

        registerReceiver();
        //获取直播ID
        getLiveId();

        // 改为延时加载，为了不阻塞打开窗口
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载数据
                loadData();
            }
        }, 1000);
    }

    private void getLiveId() {
        // Resolution order: a VIEW intent is parsed by ViewUtil; otherwise the id comes from the
        // model if one is already set, else from the int extra. If that yields 0, the string extra
        // "id" is parsed, so an intent carrying only "id" = "123" gives 123.
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            mLiveId = ViewUtil.parseIdFromIntent(intent);
        } else {
            mLiveId = mLiveInfoModel == null ? getIntent().getIntExtra(EXTRA_LIVE_ID, 0) : mLiveInfoModel.liveID;
            if (mLiveId == 0) {
                mLiveId = Integer.valueOf(getIntent().getStringExtra("id"));
            }
        }

        // mDataID gets the same id as text.
        mDataID = String.valueOf(mLiveId);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Saved state wins over the launch extra, so a recreated activity keeps the model it had
        // instead of the one it was first started with.
        if (savedInstanceState != null &&
                savedInstanceState.getSerializable(SAVE_LIVE_INFO) != null) {
            mLiveInfoModel = (LiveInfoModel) savedInstanceState.getSerializable(SAVE_LIVE_INFO);
        } else {
            mLiveInfoModel = (LiveInfoModel) getIntent().getSerializableExtra(EXTRA_LIVE_INFO);
        }
    }

    @Override
    public void initView(View parentView) {
        // The pager must be built first, because initViewPager creates mControlViewHolder. The
        // loading layout is bound again in onTaskSuccess once the server model arrives.
        super.initView(parentView);
        initViewPager();
        mLoadingLayoutControl = new LoadingLayoutControl(mLoadingLayout);
        mLoadingLayoutControl.bindInfo(mLiveInfoModel);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Clearing first keeps a single listener if this runs more than once. Page 1 is the
        // control page (see initViewPager), so leaving it hides the keyboard.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position != 1) {
                    ViewUtil.hideKeyboard(LiveDetailActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MCPay exists only after onPraise has created it; until then results are only passed to
        // the base class.
        if (mMCPay != null) {
            mMCPay.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The actions are tested with separate if statements, and the return statements inside
            // the loops end onReceive early.
            String action = intent.getAction();
            // Surface creation only leads to rendering for the host, whose own camera feeds the
            // local view.
            if (action.equals("com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED") && isHost()) {
                //渲染视频画面
                mLiveHelper.renderLocalVideo();
            }
            if (action.equals("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE")) {
                // For each id, the anchor hides the host-left layout, and every id is added to
                // mRenderUserList once. If the id is this user's own identifier, the local video
                // is shown and the method returns, which skips the remote request and the member
                // count for the whole batch.
                ArrayList<String> ids = intent.getStringArrayListExtra("ids");
                for (String id : ids) {
                    if (id.equals(LiveRoomInfo.getAnchorId())) {
                        hideHostLeaveLayout();
                    }
                    if (!mRenderUserList.contains(id)) {
                        mRenderUserList.add(id);
                    }
                    if (id.equals(LiveRoomManager.getInstance().getIdentifier())) {
                        showVideoView(true, id);
                        return;
                    }
                }
                // Only reached when the batch holds no own id; every id is requested as remote
                // video and added to the count. For example, 3 members and ids [a, b] give 5.
                int count = LiveRoomInfo.getMemberCount();

                SxbLog.c(TAG, LogConstants.OPEN_CAMERA + LogConstants.SEPARATOR
                        + LiveRoomManager.getInstance().getIdentifier() + LogConstants.SEPARATOR
                        + "somebody open camera,need req data" + LogConstants.SEPARATOR
                        + LogConstants.STATUS.SUCCEED + LogConstants.SEPARATOR
                        + "ids " + ids.toString());
                mLiveHelper.requestMemberVideos(ids);
                LiveRoomInfo.setMemberCount(count + ids.size());
            }

            if (action.equals("com.tencent.qcloud.suixinbo.ACTION_CAMERA_CLOSE_IN_LIVE")) {
                // Each id is removed from mRenderUserList; when the anchor's id is met, the
                // host-left layout is shown and the loop stops, so ids listed after it stay in the
                // list.
                ArrayList<String> ids = intent.getStringArrayListExtra("ids");
                for (String id : ids) {
                    mRenderUserList.remove(id);
                    if (id.equals(LiveRoomInfo.getAnchorId())) {
                        showHostLeaveLayout();
                        return;
                    }
                }
            }

            if (action.equals("com.tencent.qcloud.suixinbo.ACTION_SWITCH_VIDEO")) {
                backGroundId = intent.getStringExtra("identifier");
                SxbLog.a(TAG, "switch video enter with id:" + backGroundId);
                // The host-left layout follows whether the anchor's camera is currently known to
                // be open; the small window's close button is then re-evaluated.
                if (mRenderUserList.contains(LiveRoomInfo.getAnchorId())) {
                    hideHostLeaveLayout();
                } else {
                    showHostLeaveLayout();
                }
                checkShowConnectClose();
            }
            if (action.equals("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE")) {
                // Host left: quit without the purposeful flag, so quiteRoomComplete treats the
                // quit by its own rules.
                quiteLivePassively();
            }
            // Lets other screens close this room by broadcast.
            if (action.equals("action_finish_live_detail")) {
                LiveDetailActivity.this.finish();
            }

        }
    };

    private void registerReceiver() {
        // Each action here is matched by string in mBroadcastReceiver.onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED");
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_HOST_ENTER");
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE");
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_CAMERA_CLOSE_IN_LIVE");
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_SWITCH_VIDEO");
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE");
        intentFilter.addAction("action_finish_live_detail");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(mBroadcastReceiver);
    }

    private void initView() {
        // Runs from showViewContent after IM login and after mLiveHelper is created, so the bottom
        // control receives a non-null presenter. It reads mLiveInfoModel.liveInfo and
        // liveUserInfo, which must already be set by onTaskSuccess. The two danmu channels share
        // one DanmuManager, which dispatches across them.
        mDanmuManager = new DanmuManager();
        mControlViewHolder.mChannel1.setDanAction(mDanmuManager);
        mControlViewHolder.mChannel2.setDanAction(mDanmuManager);
        mDanmuManager.addChannel(mControlViewHolder.mChannel1);
        mDanmuManager.addChannel(mControlViewHolder.mChannel2);

        // Red packets go into the packet container, and tapping a sender's avatar opens their user
        // card.
        mPacketManager = new RedPacketManager(this, mControlViewHolder.mPacketContainer);
        mPacketManager.setOnAvatarClickListener(new RedPacketManager.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int userId) {
                showUserCard(userId);
            }
        });
        mPacketManager.startDispatching();

        // The connect-call button is hidden for the host, who receives requests rather than
        // sending them.
        if (isHost()) {
            //如果是host
            mControlViewHolder.mCallLayout.setVisibility(View.GONE);
        } else {
            mControlViewHolder.mCallLayout.setVisibility(View.VISIBLE);
            List<String> users = new ArrayList<>();
            users.add(LiveRoomInfo.getAnchorId());
        }

        avView = findViewById(R.id.av_video_layer_ui);

        //动态显示对话消息
        mArrayListChatEntity = new ArrayList<>();
        // The list height is 30% of the value getScreenHeight returns, passed through
        // ViewUtil.floatToPx; a 1920 screen gives 576 before the conversion.
        int height = ViewUtil.floatToPx(this, (float) (ViewUtil.getScreenHeight(getApplicationContext()) * 0.3));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mControlViewHolder.mListViewMsgItems.getLayoutParams();
        lp.height = height;
        mControlViewHolder.mListViewMsgItems.setLayoutParams(lp);
        mChatMsgListAdapter = new ChatMsgListAdapter(this, mControlViewHolder.mListViewMsgItems, mArrayListChatEntity);
        // The host gets the larger text size.
        mChatMsgListAdapter.setBigTextSize(isHost());
        mControlViewHolder.mListViewMsgItems.setAdapter(mChatMsgListAdapter);
        mBottomLayoutControl = new BottomLayoutControl(mControlViewHolder.mBottomLayout);
        mBottomLayoutControl.setLiveId(mLiveInfoModel.liveID);
        mBottomLayoutControl.setSendMessageListener(this);
        mBottomLayoutControl.setOperationListener(this);
        mBottomLayoutControl.setKeyBoardListener(this);
        mBottomLayoutControl.setPresenter(mLiveHelper);
        mBottomLayoutControl.setRootLayout(mRootLayout);

        // Starting intimacy total; the sync task overwrites it, and the heart animation end adds
        // the pending increase to it.
        mControlViewHolder.mIntimacyValue.setText(String.valueOf(mLiveInfoModel.liveInfo.intimacyValue));
        mIntimacyListHelper = new IntimacyRecyclerHelper(this, mControlViewHolder.mIntimacyList);
        // Hearts fly toward the intimacy icon.
        mControlViewHolder.mBubbleView.setFinalLocation(mControlViewHolder.mIntimacyImg);

        mHostLayoutControl = new HostLayoutControl(mControlViewHolder.mHostLayout, this);
        mHostLayoutControl.bindUser(
                mLiveInfoModel.liveUserInfo,
                mLiveInfoModel.liveInfo.currUserCount,
                mLiveInfoModel.liveID
        );

        // Tapping the host avatar opens a card only for viewers; the host tapping their own avatar
        // only logs the event.
        mHostLayoutControl.mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                TCAgent.onEvent(LiveDetailActivity.this, "直播列表_主播头像");
                if (!isHost()) {
                    showUserCard(mLiveInfoModel.liveUserInfo.uid);
                }
            }
        });
        mControlViewHolder.mMsgCount = (TextView) findViewById(R.id.msg_count);
        // When the last row is visible (firstVisibleItem + visibleItemCount == totalItemCount, for
        // example 5 + 10 == 15), the unread count resets to 0; otherwise the current count is
        // shown again.
        mControlViewHolder.mListViewMsgItems.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    mMessageCount = 0;
                    setMsgCount(mMessageCount);
                } else {
                    setMsgCount(mMessageCount);

                }

            }
        });
        // Tapping the unread counter jumps to the last row.
        mControlViewHolder.mMsgCount.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mChatMsgListAdapter != null) {
                    mControlViewHolder.mListViewMsgItems.setSelection(
                            mChatMsgListAdapter.getCount() - 1);
                }
            }
        });

        //绑定头像与昵称点击事件
        mChatMsgListAdapter.setChatMsgHeadClickListener(
                new ChatMsgListAdapter.ChatMsgHeadClickListener() {
                    @Override
                    public void onHeadClick(int userID) {
                        showUserCard(userID);
                    }
                });


        // Stored messages that came with the room info are replayed into the list before live
        // traffic arrives.
        if (mLiveInfoModel != null) {
            try {
                getLastMsg(mLiveInfoModel.liveInfo.msgList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mControlViewHolder.mBubbleView.setOnHeartAnimEndListener(new BubbleView.OnHeartAnimEndListener() {
            @Override
            public void onHeartAnimEnd() {

                // Pulse the intimacy icon from 2.5x back to normal size with a bounce over 600 ms
                // when a heart lands.
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mControlViewHolder.mIntimacyImg, "scaleX", 2.5f, 1.0f);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mControlViewHolder.mIntimacyImg, "scaleY", 2.5f, 1.0f);
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(scaleXAnim, scaleYAnim);
                animSet.setInterpolator(new BounceInterpolator());
                animSet.setDuration(600);
                animSet.start();

                // Adds the pending increase to the shown number and zeroes it, so each increase is
                // counted once; for example 40 shown with 5 pending becomes 45.
                int oldValue = Integer.parseInt(mControlViewHolder.mIntimacyValue.getText().toString());
                mControlViewHolder.mIntimacyValue.setText("" + (oldValue + mAddIntimacyValue));
                mAddIntimacyValue = 0;
            }
        });

        getNomalMsgConfig();

    }

    private void getNomalMsgConfig() {
        // The intimacy amount is read from the "_COUNT" key with a default of 5, and the heart
        // count from the "_VALUE" key with a default of 1.
        mNormalMsgIntimacy = PreferenceUtils.getInt(mContext, "NORMAL_MESSAGE_INTIMACY_COUNT", 5);
        mNormalMsgStarCount = PreferenceUtils.getInt(mContext, "NORMAL_MESSAGE_INTIMACY_VALUE", 1);
    }

    @Override
    protected void onResume() {
        // Reverses onPause: the speaker comes back on, and the message listener is registered
        // again because onPause removes it. Red-packet dispatch resumes and the AV hub resumes.
        super.onResume();
        hideLoadingLayout();

        //恢复扬声器播放
        if (AvControllerHub.getInstance() != null && AvControllerHub.getInstance().getAvContext() != null) {
            AvControllerHub.getInstance().getAvContext().getAudioCtrl().enableSpeaker(true);
        }
        //为了处理对聊天消息的监听，当有新消息时会更新UI，因此需要在onResume中重新设定监听
        if (mLiveHelper != null)
            mLiveHelper.registerMessageListener();
        if (mPacketManager != null) {
            mPacketManager.resume();
            mPacketManager.startDispatching();
        }
        AvControllerHub.getInstance().resumeAv();
    }


    @Override
    protected void onPause() {
        // Mutes the speaker, drops the message listener, pauses packets and the AV hub, and closes
        // the beauty panel so it does not stay open over a paused room.
        super.onPause();
        hideLoadingLayout();
        if (AvControllerHub.getInstance() != null && AvControllerHub.getInstance().getAvContext() != null) {
            AvControllerHub.getInstance().getAvContext().getAudioCtrl().enableSpeaker(false);
        }
        if (mLiveHelper != null) {
            mLiveHelper.unregisterMessageListener(isFinishing());  //activity处于finishing状态时直接去del回调监听
        }
        if (mPacketManager != null) {
            mPacketManager.pause();
        }
        AvControllerHub.getInstance().pauseAv();

        if (mBottomLayoutControl != null && mBottomLayoutControl.getBeautyPanel() != null) {
            mBottomLayoutControl.getBeautyPanel().dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        // If the SDK is still in the AV room, leave it before releasing the resources the quit
        // callbacks use.
        super.onDestroy();
        if (mEnterRoomHelper != null && mEnterRoomHelper.isInAvRoom()) {
            readyToQuit();
        }
        releaseResources();
    }

    /**
     * 页面退出后释放资源
     */
    private void releaseResources() {

        // Delayed messages and timers are stopped first, so no posted work touches views or
        // presenters after they are released.
        clearDelayMessage();
        mLoadingLayoutControl.stopLoadingAnimation();
        clearTimerTask();

        this.unregisterReceiver();
        if (mMCPay != null) {
            mMCPay.destroy();
        }
        // When force closed, quiteRoomComplete runs liveHelperDestroy after the SDK finishes
        // leaving, so it is skipped here.
        if (!mIsForceClose) {
            liveHelperDestroy();
        }

        if (mDanmuManager != null) {
            mDanmuManager.releaseAll();
        }

        if (mPacketManager != null) {
            mPacketManager.release();
        }

        if (mControlViewHolder.mBubbleView != null) {
            mControlViewHolder.mBubbleView.destroy();
        }

        // The AV hub is released and stopped, then the shared room state goes back to its defaults
        // (role 0, not living, ids 0 or "0", empty anchor), so the next room does not inherit this
        // one's role or ids.
        AvControllerHub.getInstance().releaseAll();
        AvControllerHub.getInstance().stopAll();

        LiveRoomManager.getInstance().setRole(0);
        LiveRoomManager.getInstance().setLiving(false);
        LiveRoomManager.getInstance().setRoomId(0);
        LiveRoomManager.getInstance().setImRoomId("0");
        LiveRoomInfo.setMemberCount(0);
        LiveRoomInfo.setAnchorId("");
        LiveRoomInfo.setRoomNumber(0);
        LiveRoomInfo.setImRoomId("0");
    }

    private void clearDelayMessage() {
        // Drops pending room-entry, beauty, host-video-check and follow-tip messages so none of
        // them fires on a torn-down activity.
        mHandler.removeMessages(WHAT_DELAY_ENTER_AV_ROOM);
        mHandler.removeMessages(WHAT_DELAY_INIT_BEAUTIFY);

        mHandler.removeMessages(WHAT_DELAY_CHECK_HOST_VIDEO);
        mHandler.removeMessages(WHAT_DELAY_SHOW_FOLLOW_TIPS);
        mHandler.removeMessages(WHAT_DELAY_HIDE_FOLLOW_TIPS);
        mHandler.removeMessages(WHAT_DELAY_CONNECTER_BEAUTIFY);
    }

    private void clearTimerTask() {
        // Cancels the list-refresh task, the whole status sync timer and the elapsed-time task,
        // and nulls each one; a cancelled Timer cannot be reused, so startSyncLivingTimer creates
        // a new one when the field is null.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mSyncLivingTimer != null) {
            mSyncLivingTimer.cancel();
            mSyncLivingTimer = null;
        }

        if(mCalcTimeTask != null) {
            mCalcTimeTask.cancel();
            mCalcTimeTask = null;
        }
    }

    private void liveHelperDestroy() {
        LogUtils2.info("TTTTTTTTTTT", "liveHelperDestroy " + mLiveHelper + "|" + mEnterRoomHelper);

        // Releases both presenters and then logs out of IM; the previous live is cleared only when
        // logout succeeds, and logout errors are ignored.
        if (mLiveHelper != null) {
            mLiveHelper.release();
        }

        if (mEnterRoomHelper != null) {
            mEnterRoomHelper.release();
        }
        IMSessionHelper imSession = new IMSessionHelper(this);
        imSession.logout(new TIMCallBack() {
                         @Override
                         public void onError(int code, String desc) {

                         }

                         @Override
                         public void onSuccess() {
                             //清理直播
                             SingleLivePromiser.getInstance().clearLive();
                         }
                     }
        );
    }

    /**
     * 强制退出Activity
     */
    public void setForceClose(boolean forceClose) {
        // Read by enterRoomComplete, quiteRoomComplete and releaseResources to route teardown
        // through the SDK's quit callback.
        mIsForceClose = forceClose;
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button.
        quiteLiveByPurpose();
    }

    /**
     * Created on first use and reused on later back presses.
     */
    private DialogFragment mExitConfirmDialogFragment;

    @Override
    public void quiteLiveByPurpose() {

        // Three cases. While loading, the activity force-closes, leaves the AV room if it is in
        // one, and finishes at once. A host gets a confirmation dialog before
        // realQuitePurpose(true). A viewer cancels any pending connect request and quits directly.
        if (mLoadingLayoutControl.isVisible()) {
            // 结束视频加载画面
            if (mEnterRoomHelper != null) {
                setForceClose(true);
                if (mEnterRoomHelper.isInAvRoom()) {
                    readyToQuit();
                }
            }
            finish();
            return;
        } else if (isHost()) {
            if (mExitConfirmDialogFragment == null) {
                mExitConfirmDialogFragment = new DialogFactory(this).newDecideDialog(getString(R.string.hint),
                        getString(R.string.live_dialog_confim_exit),
                        new OnDialogClickListener() {
                            @Override
                            public void onClick(DialogFragment dialog) {
                                dialog.dismiss();
                                realQuitePurpose(true);
                            }
                        });
            }
            FragmentManager fm = getSupportFragmentManager();
            if (mExitConfirmDialogFragment instanceof DialogFragment) {
                VdsAgent.showDialogFragment(mExitConfirmDialogFragment, fm, "Exit_Confirm");
            } else {
                mExitConfirmDialogFragment.show(fm, "Exit_Confirm");
            }
        } else {
            // Withdraws the mic request and its 60 s timeout before leaving, so the host is told
            // it was cancelled.
            if (mConnectRequestLayout.isShow()) {
                forceCancelConnectRequest();
            }
            realQuitePurpose(false);
        }

    }

    /**
     * 主动退出直播
     */
    private void realQuitePurpose(boolean isHost) {
        // Does nothing without a presenter. The flag is set before quitLive so quiteRoomComplete
        // sees a purposeful exit. The host also stops push and record with callback processing on,
        // so stopRecordCallback ends the live on the server.
        if (mLiveHelper != null) {
            mIsPurposeExit = true;
            mLiveHelper.quitLive(true);
            if (isHost) {    //主播退出直播
                stopPushStream();
                stopRecord(true);
            }
        }
    }

    /**
     * 被动退出直播
     */
    private void quiteLivePassively() {
        // Quits without setting mIsPurposeExit; quiteRoomComplete then handles it by role and by
        // whether the quit was invoked.
        mLiveHelper.quitLive(false);
    }

    /**
     * 通知退出房间
     */
    @Override
    public void readyToQuit() {
        LogUtils2.info("TTTTTTTTTTT", "readyToQuit " + mEnterRoomHelper);
        // Only the room helper knows whether the AV room was entered; without it there is nothing
        // to leave.
        if (mEnterRoomHelper != null) {
            mEnterRoomHelper.quitAvRoom();
        }
    }

    /******************************************************************
     *                           房间操作回调                         *
     ******************************************************************/

    /**
     * 进入房间完成
     */
    @Override
    public void enterRoomComplete(int id, boolean isSucc) {
        // If the activity is finishing or force closed, the SDK joined after the UI was gone, so
        // it quits at once. Otherwise it hides loading, sets up the video layer, schedules the 4 s
        // host-video check and finishes presenter setup.
        SxbLog.b(TAG, "enterRoomComplete id:" + id);
        LogUtils2.info("TTTTTTTTTTT", "enterRoomComplete");
        if (!isFinishing() && !mIsForceClose) {   //界面未关闭，正常流程
            mLoadingLayoutControl.hide();
            mEnterRoomHelper.initAvUILayer(avView);
            // 延时检测主播画面
            mHandler.sendEmptyMessageDelayed(WHAT_DELAY_CHECK_HOST_VIDEO, 4000);
            mLiveHelper.initAfterEnterRoom();
            // On success the room number is bound. id 1 is the host's create path: recording
            // starts, and a fresh live starts pushing, while a continued live reuses the stored
            // channel id and resumes the clock from streamTime. Any other id is a viewer, who
            // announces their arrival.
            if (isSucc) {
                mLiveHelper.bindRoomNumber(LiveRoomInfo.getRoomNumber());
                if (id == 1) {        //createLive 进入房间完成
                    SxbLog.b(TAG, "createlive enterRoomComplete isSucc" + isSucc);
                    //开始录制视频
                    startRecord();

                    if (!mIsContinueLive) {
                        //开始推流
                        startPushStream();
                    } else {
                        mIsPushed = true;
                        if (mLiveInfoModel.liveInfo != null && !TextUtils.isEmpty(mLiveInfoModel.liveInfo.streamChanelID)) {
                            mStreamChannelId = mLiveInfoModel.liveInfo.streamChanelID;
                        }
                        if (!TextUtils.isEmpty(mLiveInfoModel.streamTime)) {
                            startCalcTime(TimeUtils.parseToMillis(mLiveInfoModel.streamTime));
                        }
                    }
                } else {
                    // 观众发送加入直播的消息
                    sendEnterMessage();
                }
            }
            // Viewers get a follow prompt check one minute later; WHAT_DELAY_SHOW_FOLLOW_TIPS runs
            // checkShowFollow.
            if (!isHost()) {    //如果不是主播，1分钟后检查是否显示关注主播提示
                mHandler.sendEmptyMessageDelayed(WHAT_DELAY_SHOW_FOLLOW_TIPS, 60 * 1000);
            }
            // Registers this activity as the live that SingleLivePromiser will quit before another
            // one starts.
            SingleLivePromiser.getInstance().setQuitLive(this);

        } else {      //界面已销毁，直接退出房间
            //直接退出房间
            LogUtils2.info(TAG, "结束界面后SDK才进入房间成功");
            LogUtils2.info("TTTTTTTTTTT", "enterRoomComplete isFinishing");
            readyToQuit();
        }
    }

    /**
     * 退出房间完成
     */
    @Override
    public void quiteRoomComplete(int id, boolean isSucc, boolean isInvoke) {
        LogUtils2.info(TAG, "quiteRoomComplete");
        LogUtils2.info("TTTTTTTTTTT", "quiteRoomComplete ");
        //清理未处理完成Task
        clearTimerTask();

        if(mIsForceClose){  //界面结束，sdk退出完成，并退出IMsdk
            liveHelperDestroy();
        } else if (isInvoke) {  //被动退出
            if (!isFinishing()) { //如果不是正常退出，弹窗提示异常退出
                showExceptionQuiteDialog();
            }
        } else { //用户主动退出
            if (!isHost()) {  //不是主播，是会员，跳转到结束界面
                if(!mIsPurposeExit){
                    FinishLiveActivity.startActivity(this, mLiveInfoModel);
                }
                finish();
            } else { //主播，停止推流
                if(!mIsPurposeExit){ //非主动退出，清理直播状态
                   stopPushStream();
                   stopRecord(false);
                }

            }
        }
    }

    @Override
    public void memberJoin(CustomUserModel user, String content) {
        // Join entries use type 11, which the unread count skips and which a later message
        // replaces at the list tail.
        refreshCustomListView(user, content, 11);
    }

    @Override
    public void memberQuit(String id, String name) {
        AvControllerHub.getInstance().removeVideo(id);
    }

    @Override
    public void hostLeave(String id, String name) {

    }

    @Override
    public void hostBack(String id, String name) {

    }

    @Override
    public void memberQuiteLive(String[] id_status) {
        // The anchor leaving triggers a passive quit only for a viewer (role 0); any other member
        // with a video has it removed.
        if (id_status != null) {
            for (String id : id_status) {
                SxbLog.b(TAG, "memberQuiteLive id " + id);
                //主播退出
                if (LiveRoomInfo.getAnchorId().equals(id)) {
                    if (LiveRoomManager.getInstance().getRole() == 0) {
                        quiteLivePassively();
                    }
                } else if (AvControllerHub.getInstance().hasVideo(id)) {  //有人退出
                    AvControllerHub.getInstance().removeVideo(id);
                }
            }
        }
    }

    @Override
    public void memberJoinLive(String[] identifier) {
    }

    /**
     * 已在直播中的成员
     */
    @Override
    public void alreadyInLive(String[] strings) {
        // This user's own id opens and shows the local video; any other member is made visible
        // with type 1.
        for (String id : strings) {
            if (id.equals(LiveRoomManager.getInstance().getIdentifier())) {
                AvControllerHub.getInstance().openLocalVideo(LiveRoomManager.getInstance().getIdentifier());
                AvControllerHub.getInstance().setVideoVisible(true, LiveRoomManager.getInstance().getIdentifier());
            } else {
                AvControllerHub.getInstance().setVideoVisibleWithType(true, id, 1);
            }
        }
    }

    /******************************************************************
     *                           视频回调                            *
     ******************************************************************/

    @Override
    public void showVideoView(boolean isLocal, String identifier) {

        SxbLog.b(TAG, "showVideoView " + identifier);
        // Does nothing once finishing. Local video: the host triggers onFirstRender once and sets
        // beauty after 500 ms, while a connected viewer gets fixed beauty values after 500 ms.
        // Remote video is shown with type 1.
        if (!isFinishing()) {
            // 本地的显示哪个view
            if (isLocal) {
                SxbLog.b(TAG, "showVideoView host :" + LiveRoomManager.getInstance().getIdentifier());
                AvControllerHub.getInstance().openLocalVideo(LiveRoomManager.getInstance().getIdentifier());
                AvControllerHub.getInstance().setVideoVisible(true, LiveRoomManager.getInstance().getIdentifier());

                if (isHost()) {
                    if (bFirstRender) {
                        mEnterRoomHelper.onFirstRender();
                        bFirstRender = false;
                    }
                    // 美颜模块初始化
                    mHandler.sendEmptyMessageDelayed(WHAT_DELAY_INIT_BEAUTIFY, 500);
                } else {
                    mHandler.sendEmptyMessageDelayed(WHAT_DELAY_CONNECTER_BEAUTIFY, 500);
                }
            } else {
                // 远程渲染
                AvControllerHub.getInstance().
                        setVideoVisibleWithType(true, identifier, 1);
            }
            // Seeing the anchor hides the host-left layout and sets the flag that stops the 4 s
            // check from showing it again.
            if (identifier.equals(LiveRoomInfo.getAnchorId())) {
                hideHostLeaveLayout();
                mIsShowedHostVideo = true;
            }
            checkShowConnectClose();
        }
    }

    private void checkShowConnectClose() {
        // Returns early unless indexOfType(1) gives -1, then works on the controller at index 1.
        if (-1 != AvControllerHub.getInstance().indexOfType(1)) {
            return;
        }
        VideoViewController small = (VideoViewController) AvControllerHub.getInstance().getController(1);
        // The close button appears when the host sees someone else in the small window, or a
        // viewer sees themselves there; in every other case it is hidden.
        if (isHost() && !LiveRoomManager.getInstance().getIdentifier().equals(small.getIdentifier())
                || !isHost() && LiveRoomManager.getInstance().getIdentifier().equals(small.getIdentifier())) {
            small.setClosable(true);
            small.setCloseView(mCloseSmallImg);
            small.showCloseView();
            final String identifier = small.getIdentifier();
            small.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // A viewer closing their own small window also calls kickMember on themselves.
                    // Both roles then send control 2050 for that identifier, drop the video and
                    // reset the background id.
                    if (!isHost()) {
                        SxbLog.c(TAG, LogConstants.CLOSE_CAMERA
                                + LogConstants.SEPARATOR
                                + LiveRoomManager.getInstance().getIdentifier()
                                + LogConstants.SEPARATOR
                                + "start unShow"
                                + LogConstants.SEPARATOR + ""
                                + identifier);
                        mLiveHelper.kickMember(false, 170L, "NormalMember");
                    }
                    mLiveHelper.sendControl(2050, identifier);
                    AvControllerHub.getInstance().removeVideo(identifier);
                    backToNormalCtrlView();
                }
            });
        } else {
            small.setClosable(false);
            small.hideCloseView();
        }
    }

    private float getBeautyProgress(int progress) {
        SxbLog.c("", "progress: " + progress);
        // Maps 0–100 onto 0–9; for example 50 gives 4.5.
        return 9f * progress / 100f;
    }

    @Override
    public void showInviteDialog() {

    }

    @Override
    public void hideInviteDialog() {

    }

    @Override
    public void refreshText(CustomUserModel user, String text) {
        // Type 9 is a plain chat entry, the same type sendTextMessage uses for local echoes.
        refreshCustomListView(user, text, 9);
    }

    @Override
    public void refreshThumbUp() {

    }

    @Override
    public void refreshUI(String id) {
        // Only for the host: when a non-anchor member was in the background and that same member
        // refreshes, the background goes back to the anchor.
        if (isHost() && !backGroundId.equals(LiveRoomInfo.getAnchorId()) &&
                backGroundId.equals(id)) {
            backToNormalCtrlView();
        }
    }

    @Override
    public void refreshSysMsg(CustomUserModel user, String content) {
        // Type 10 entries come from the 262 custom action, which connectLive uses for its
        // apply-mic notice.
        refreshCustomListView(user, content, 10);
    }

    @Override
    public void showApplyView(int type, ConnectUser applyUser) {
        // The layout keeps the presenter so it can answer or cancel the request.
        mConnectRequestLayout.show(type, mLiveHelper, applyUser);
    }

    @Override
    public void hideApplyView(String id) {
        // Hides the request only if it belongs to this id, and also cancels the 60 s apply timeout
        // that connectLive set.
        if (id.equals(mConnectRequestLayout.getTag())) {
            mConnectRequestLayout.hide();
            //延时消息同时移除
            mHandler.removeMessages(WHAT_TIMEOUT_APPLY_MIC);
        }
    }

    @Override
    public boolean isShowConnectWindow() {
        // True when no type-1 controller is found or a request is already on screen; connectLive
        // reads true as "host busy".
        return AvControllerHub.getInstance().indexOfType(1) == -1 ||
                mConnectRequestLayout.isShow();
    }

    private boolean isHost() {
        // Role 1 is set by loginIM when this user's identifier equals the anchor's.
        return LiveRoomManager.getInstance().getRole() == 1;
    }

    @Override
    public boolean showInviteView(String id) {
        return true;
    }

    @Override
    public void cancelInviteView(String id) {

    }

    @Override
    public void cancelMemberView(String id) {

    }

    private void backToNormalCtrlView() {
        //切换背景画面
        if (isHost()) {
            backGroundId = LiveRoomInfo.getAnchorId();
        } else {
            backGroundId = LiveRoomInfo.getAnchorId();
        }
    }


    public void handleCustomMessage(TIMMessage msg) {
        // Reads the first element as a custom element, decodes its bytes as UTF-8 JSON, and maps
        // actions 259–263 to list types 7–11, matching getLastMsg. An entry is added only when
        // both actionParam and userInfo parsed. connectLive and sendEnterMessage feed their own
        // sent messages through here to echo them locally.
        try {
            if (msg != null) {
                //自定义消息元素
                TIMElem elem = msg.getElement(0);
                TIMCustomElem customElem = (TIMCustomElem) elem;
                String dataString = new String(customElem.getData(), "UTF-8");
                JSONObject json = (JSONObject) new JSONTokener(dataString).nextValue();
                int userAction = json.getInt("userAction");
                CustomParamModel actionParam = null;
                CustomUserModel userInfo = null;
                if (json.has("actionParam")) {
                    String actionParamString = json.getString("actionParam");
                    actionParam = GsonUtils.fromJson(actionParamString, CustomParamModel.class);
                }
                if (json.has("userInfo")) {
                    String userInfoString = json.getString("userInfo");
                    if (!TextUtils.isEmpty(userInfoString))
                        userInfo = GsonUtils.fromJson(userInfoString, CustomUserModel.class);
                }
                switch (userAction) {
                    case 259:
                        if (actionParam != null && userInfo != null)
                            refreshCustomListView(userInfo, actionParam.content, 7);
                        break;
                    case 260:
                        if (actionParam != null && userInfo != null)
                            refreshCustomListView(userInfo, actionParam.content, 8);
                        break;
                    case 261:
                        if (actionParam != null && userInfo != null)
                            refreshCustomListView(userInfo, actionParam.content, 9);
                        break;
                    case 262:
                        if (actionParam != null && userInfo != null)
                            refreshCustomListView(userInfo, actionParam.content, 10);
                        break;
                    case 263:
                        if (actionParam != null && userInfo != null)
                            refreshCustomListView(userInfo, actionParam.content, 11);
                        break;
                    default:
                        break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新自定义消息列表
     */
    public void refreshCustomListView(CustomUserModel userInfo, String content, int type) {
        ChatEntity entity = new ChatEntity();
        // A null user gives an entry with only content and type.
        if (userInfo != null) {
            entity.setPhotoURL(userInfo.userHeadPic);
            entity.setRoleURL(userInfo.roleURL);
            entity.setLevelURL(userInfo.levelURL);
            entity.setSenderName(userInfo.userName);
            entity.setUserID(userInfo.userID);
        }

        entity.setContent(content);
        entity.setType(type);
        refreshCustomListView(entity);
    }

    public void refreshCustomListView(ChatEntity entity) {
        notifyRefreshListView(entity);
    }

    /**
     * 动态刷新listview
     */
    private void notifyRefreshListView(ChatEntity entity) {
        // Buffers the entry and raises the unread count by one for every non-join entry still in
        // the buffer; for example, a buffer holding two chat entries adds 2. It flushes now unless
        // a flush is running, in which case the 500 ms task picks it up.
        mBoolNeedRefresh = true;
        mTmpChatList.add(entity);

        for (ChatEntity chatEntity : mTmpChatList) {
            if (chatEntity.getType() != 11) {  //计算未读消息数目不算进加入消息
                mMessageCount++;
            }
        }

        setMsgCount(mMessageCount);
        if (!mBoolRefreshLock) {
            doRefreshListView();
        }
    }

    private void setMsgCount(int msgNo) {
        // Counts above 99 show as "99+" followed by the message label, and 0 hides the counter.
        String msg = msgNo > 99 ? "99+" : "" + msgNo;
        mControlViewHolder.mMsgCount.setVisibility(msgNo == 0 ? View.GONE : View.VISIBLE);
        mControlViewHolder.mMsgCount.setText(msg + mContext.getResources().getString(R.string.message));
    }


    private void doRefreshListView() {
        // Without new entries nothing happens, which lets the 500 ms task stop rescheduling itself
        // once traffic goes quiet.
        if (mBoolNeedRefresh) {
            mBoolRefreshLock = true;
            mBoolNeedRefresh = false;
            List<ChatEntity> tempList = new ArrayList<>();
            // With 8 or more buffered entries, join entries are dropped; if any others remain, a
            // join entry at the end of the list is removed and the rest are appended at once. For
            // example, 8 entries with 3 joins append 5.
            if (mTmpChatList == null || mTmpChatList.size() == 0) {
                //do noting
            } else if (mTmpChatList.size() >= MAX_TEMPLIST_SIZE) {
                //大于最大聚合数
                for (ChatEntity chatEntity : mTmpChatList) {
                    if (chatEntity.getType() != 11) {   //除去加入消息
                        tempList.add(chatEntity);
                    }
                }

                //替换末尾的加入消息
                if (tempList.size() > 0 && isMemberJoin(mArrayListChatEntity)) {
                    mArrayListChatEntity.remove(mArrayListChatEntity.size() - 1);
                }
                notifyChatList(tempList);
            } else {
                //小于最大聚合数
                for (ChatEntity chatEntity : mTmpChatList) {
                    if (isMemberJoin(mArrayListChatEntity)) {
                        mArrayListChatEntity.remove(mArrayListChatEntity.size() - 1);
                    }
                    mArrayListChatEntity.add(chatEntity);

                    mChatMsgListAdapter.notifyDataSetChanged();
                }
            }
            // After clearing the buffer, a fresh 500 ms task posts WHAT_REFRESH_LISTVIEW so the
            // next flush runs on the handler rather than the timer thread.
            mTmpChatList.clear();
            // 500ms后再次检查是否需要刷新列表
            if (mTimerTask != null) mTimerTask.cancel();
            mTimerTask = new TimerTask() {
                public void run() {
                    SxbLog.a(TAG, "doRefreshListView->task enter with need:" + mBoolNeedRefresh);
                    mHandler.sendEmptyMessage(WHAT_REFRESH_LISTVIEW);
                }
            };
            mTimer.schedule(mTimerTask, 500);
            mBoolRefreshLock = false;
        }

    }

    private void notifyChatList(List<ChatEntity> entities) {
        mArrayListChatEntity.addAll(entities);

        mChatMsgListAdapter.notifyDataSetChanged();
    }

    private boolean isMemberJoin(List<ChatEntity> list) {
        // False for a null or empty list; otherwise true only when the last entry is a join (type
        // 11).
        return (list == null || list.size() <= 0) ? false :
                list.get(list.size() - 1).getType() == 11;
    }

    @Override
    public void updateProfileInfo(TIMUserProfile data) {

    }

    @Override
    public void updateUserInfo(int code, List<TIMUserProfile> data) {
        // Only profiles fetched with GETPROFILE_JOIN are looked at, and they are only logged.
        if (data != null) {
            switch (code) {
                case GETPROFILE_JOIN:

                    for (TIMUserProfile res : data) {
                        SxbLog.d(TAG, "get nick name:" + res.getNickName());
                        SxbLog.d(TAG, "get remark name:" + res.getRemark());
                        SxbLog.d(TAG, "get avatar:" + res.getFaceUrl());
                        if (!TextUtils.isEmpty(res.getNickName())) {
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void sendTextMessage(String message) {
        // The message is echoed locally as type 9 before sending, and mMsgPosition takes the count
        // after that echo, so the heart code's mMsgPosition - 1 points at this row. canShowHeart
        // makes the next onShowStuff play hearts.
        TCAgent.onEvent(mContext, "直播详情_聊天消息");
        canShowHeart = true;
        refreshCustomListView(getChatEntity(message, mAuthManager.getUserModel(), 9));

        mMsgPosition = mChatMsgListAdapter.getCount();
        mLiveHelper.sendCustomMessage(261, "", message, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object data) {
                TIMMessage msg = (TIMMessage) data;
                handleSentMessage(msg);
            }

            @Override
            public void onError(int code, String desc) {
                // Error code 10017 shows the speaking-restriction hint; other send errors are
                // ignored, and the local echo stays.
                if (code == 10017) {
                    ToastUtils.show(LiveDetailActivity.this,
                            getResources().getString(R.string.manager_speaking_hint));
                }
            }

            public void handleSentMessage(TIMMessage msg) {
            }
        });

    }

    private ChatEntity getChatEntity(String content, UserModel userModel, int type) {
        ChatEntity entity = new ChatEntity();
        entity.setType(type);
        entity.setContent(content);
        // A null user leaves an entry with only type and content.
        if (userModel != null) {
            entity.setUserID(userModel.id);
            entity.setLevelURL(userModel.levelPicURL);
            entity.setRoleURL(userModel.roleImg);
            entity.setPhotoURL(userModel.photoURL);
            entity.setSenderName(userModel.userName);
        }
        return entity;
    }

    @Override
    public void sendBarrage(final String content) {

        // Nothing is shown until the server accepts the barrage. It then appears as a danmu with
        // newlines removed and as a type 6 list entry, and a failure shows nothing.
        ApiManager.getInstance(getApplicationContext()).sendBarrage(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                if (mDanmuManager != null) {
                    DanmuModel model = new DanmuModel();
                    model.name = mAuthManager.getUserModel().userName;
                    model.content = content.trim().replace("\n", "");
                    model.headUrl = mAuthManager.getUserModel().photoURL;
                    model.roleUrl = mAuthManager.getUserModel().roleImg;
                    model.levelUrl = mAuthManager.getUserModel().levelPicURL;
                    mDanmuManager.addDanmu(model);
                    //刷新自己界面
                    refreshCustomListView(getChatEntity(content, mAuthManager.getUserModel(), 6));
                }
            }

            @Override
            public void onTaskFailed(GsonModel model) {

            }

            @Override
            public void onTaskFinish() {

            }
        }, mLiveInfoModel.liveID, content);
    }

    @Override
    public void sendFollowMessage() {
        TCAgent.onEvent(this, "");
    }

    @Override
    public void onShare() {
        TCAgent.onEvent(this, "");
        // Shares by live id only when the model is loaded.
        if (mLiveInfoModel != null) {
            //分享
            ShareManager shareManager = new ShareManager(this);
            shareManager.shareLive(mLiveInfoModel.liveID);
        }

    }

    @Override
    public void onPraise() {
        // MCPay and Recharger are created once and kept, so onActivityResult can forward payment
        // results to the same MCPay.
        if (mMCPay == null) {
            mMCPay = new MCPay(this);
        }
        if (mRecharger == null) {
            mRecharger = new Recharger(this, mMCPay);
        }
        ChooseRedPacketDialog dialog = ChooseRedPacketDialog.newInstance(
                mLiveInfoModel.liveUserInfo.uid,
                mLiveInfoModel.liveID
        );
        dialog.setRecharger(mRecharger);
        FragmentManager fm = getSupportFragmentManager();
        if (dialog instanceof DialogFragment) {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "red_packet");
        } else {
            dialog.show(fm, "red_packet");
        }
        // The message list and counter stay hidden until the dialog reports back; a count above 0
        // also updates the barrage count on the bottom bar.
        mControlViewHolder.mListViewMsgItems.setVisibility(View.INVISIBLE);
        mControlViewHolder.mMsgCount.setVisibility(View.INVISIBLE);
        dialog.setOnUpdateBarrageListener(new ChooseRedPacketDialog.OnUpdateBarrageListener() {
            @Override
            public void onUpdateBarrage(int n) {
                if (n > 0) {
                    mBottomLayoutControl.updateBarrageCount(mContext, n);
                }
                mControlViewHolder.mListViewMsgItems.setVisibility(View.VISIBLE);
                mControlViewHolder.mMsgCount.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onHideStuff() {
        // 红包隐藏
        if (mPacketManager != null) {
            mPacketManager.hide();
        }

        if (mDanmuManager != null) {
            mDanmuManager.pauseAll();
        }

        if (mControlViewHolder.mHostFollowTxt.getVisibility() == View.VISIBLE) {
            scrollOutAnim(mControlViewHolder.mHostFollowTxt, "translationY", 0, -300);
        }

        if (mControlViewHolder.mHostLeaveLayout.getVisibility() == View.VISIBLE) {
            scrollOutAnim(mControlViewHolder.mHostLeaveLayout, "translationY", 0, -300);
        }
        scrollOutAnim(mControlViewHolder.mHostLayout, "translationY", 0, -200);

        // 亲密hide
        scrollOutAnim(mControlViewHolder.mIntimacyList, "translationY", 0, -200);
        scrollOutAnim(mControlViewHolder.mIntimacyView, "translationY", 0, -300);

        // 连麦图标hide
        scrollOutAnim(mControlViewHolder.mCallLayout, "translationX", 0, 220);
    }

    @Override
    public void onShowStuff() {

        // A text sent while the overlays were hidden plays its hearts when they come back, with
        // the configured heart count and intimacy increase.
        if (canShowHeart) {
            displayHeart(mNormalMsgStarCount);
            mAddIntimacyValue = mNormalMsgIntimacy;
        }

        // 红包显示
        if (mPacketManager != null) {
            mPacketManager.show();
        }
        if (mDanmuManager != null) {
            mDanmuManager.resumeAll();
        }

        if (mControlViewHolder.mHostFollowTxt.getVisibility() == View.VISIBLE) {
            scrollOutAnim(mControlViewHolder.mHostFollowTxt, "translationY", -300, 0);
        }

        if (mControlViewHolder.mHostLeaveLayout.getVisibility() == View.VISIBLE) {
            scrollOutAnim(mControlViewHolder.mHostLeaveLayout, "translationY", -300, 0);
        }
        scrollOutAnim(mControlViewHolder.mHostLayout, "translationY", -200, 0);

        scrollOutAnim(mControlViewHolder.mIntimacyList, "translationY", -200, 0);
        scrollOutAnim(mControlViewHolder.mIntimacyView, "translationY", -300, 0);

        // 连麦图标show
        scrollOutAnim(mControlViewHolder.mCallLayout, "translationX", 220, 0);
    }


    private void displayHeart(int count) {

        // Turns the stored position into a child index: the row is mMsgPosition - 1, minus the
        // first visible position; for example 12 and 5 give child 6. A visible row starts hearts
        // at its avatar, shifted right by the row padding and up by half the avatar height. With
        // no child, the fixed point (70, 1350) is used, and a child without an avatar shows
        // nothing.
        final View view = mControlViewHolder.mListViewMsgItems.getChildAt(mMsgPosition - 1 - mControlViewHolder.mListViewMsgItems.getFirstVisiblePosition());
        final int[] location = new int[2];
        if (view != null) {
            UserHeadView headView = (UserHeadView) view.findViewById(R.id.user_head);
            if (headView != null) {
                headView.getLocationOnScreen(location);
                location[0] = location[0] + view.getPaddingLeft();
                location[1] = location[1] - headView.getHeight() / 2;
                showStar(count, location);
            }
        } else {
            location[0] = 70;
            location[1] = 1350;
            showStar(count, location);
        }
        mMsgPosition = 0;
        canShowHeart = false;
    }

    private void showStar(int count, final int[] location) {

        // Counts above 200 drop to 100, and 150 stays 150. Every heart is posted with the same 50
        // ms delay, so they are all added in one burst.
        if (count > 200) {
            count = 100;
        }
        for (int i = 0; i < count; i++) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mControlViewHolder.mBubbleView.addHeart(location);
                }
            }, 50);
        }
    }

    private void displayHearMsg(int count) {
        // Like displayHeart, but uses mMsgPosition itself as the row and starts from the message
        // text. Its fallback point is (75, 1400).
        View view = mControlViewHolder.mListViewMsgItems.getChildAt(mMsgPosition - mControlViewHolder.mListViewMsgItems.getFirstVisiblePosition());
        final int[] location = new int[2];
        if (view != null) {
            TextView contentView = (TextView) view.findViewById(R.id.content);
            if (contentView != null) {
                contentView.getLocationOnScreen(location);
                location[0] = location[0] + contentView.getPaddingLeft();
                location[1] = location[1] - contentView.getHeight() / 2;
                showStar(count, location);
            }
        } else {
            location[0] = 75;
            location[1] = 1400;
            showStar(count, location);
        }
        mMsgPosition = 0;
        canShowHeart = false;
    }


    public void scrollOutAnim(View view, String pro, int current, int target) {
        // Animates the named float property from current to target over 250 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, pro, current, target);
        anim.setDuration(250);
        anim.start();
    }

    /**
     * 检查基本权限是否完成授权：CAMERA、RECORD_AUDIO、WAKE_LOCK、MODIFY_AUDIO_SETTINGS
     */
    void checkPermission() {
        // Only Android 6.0 and later check at run time; any of the four permissions not yet
        // granted are requested together under REQUEST_PHONE_PERMISSIONS.
        List<String> pms = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                pms.add(Manifest.permission.CAMERA);
            }

            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                pms.add(Manifest.permission.RECORD_AUDIO);
            }

            if (checkSelfPermission(Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
                pms.add(Manifest.permission.WAKE_LOCK);
            }

            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                pms.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }

            if (pms.size() != 0) {
                requestPermissions(pms.toArray(new String[pms.size()]), REQUEST_PHONE_PERMISSIONS);
            }
        }
    }

    @Override
    public void attentionHost(CustomUserModel userInfo, CustomParamModel actionParam) {
        // Type 7 entry. If this user followed and earned intimacy, the increase is held until the
        // heart animation ends, and hearts start from the new message row.
        refreshCustomListView(userInfo, actionParam.content, 7);
        if (userInfo.userID == mAuthManager.getUid() && actionParam.intimacyValue > 0) {
            mMsgPosition = mChatMsgListAdapter.getCount();
            mAddIntimacyValue = actionParam.intimacyValue;
            displayHearMsg(actionParam.intimacyHeart);
        }
    }

    @Override
    public void redPackage(final ChatEntity senderInfo, final CustomParamModel actionParam) {

        // Each packet is queued once (times = 1) with the sender's profile and value. The entry's
        // content is replaced by the action's text before it is listed.
        if (senderInfo != null && actionParam != null) {
            ShowPacketModel model = new ShowPacketModel();
            model.id = senderInfo.userID;
            model.headUrl = senderInfo.photoURL;
            model.levelUrl = senderInfo.levelURL;
            model.roleUrl = senderInfo.roleURL;
            model.times = 1;
            model.name = senderInfo.getSenderName();
            model.value = actionParam.paramValue;

            mPacketManager.enqueue(model);
            senderInfo.setContent(actionParam.content);
            //延迟刷新消息列表，保证时序
            mHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            refreshCustomListView(senderInfo);
                            // For the sender's own packet, hearts go through showHeartAnim so
                            // bursts that arrive close together are spaced out.
                            if (senderInfo.userID == mAuthManager.getUid() &&
                                    actionParam.intimacyValue > 0) {
                                mAddIntimacyValue = actionParam.intimacyValue;
                                mMsgPosition = mChatMsgListAdapter.getCount();
                                showHeartAnim(actionParam.intimacyHeart, true);
                            }
                        }
                    }
                    , 200
            );
        }

    }

    @Override
    public void barrageText(final ChatEntity senderInfo, final CustomParamModel actionParam) {
        TCAgent.onEvent(this, "");

        // Other users' barrages become a danmu and a list entry. This user's own barrage was
        // already shown by sendBarrage, so it is not added twice.
        if (senderInfo.userID != PreferenceStore.getInstance(mContext).getUid()) {

            DanmuModel danmu = new DanmuModel();
            danmu.content = actionParam.content.trim().replace("\n", "");
            danmu.name = senderInfo.getSenderName();
            danmu.headUrl = senderInfo.photoURL;
            danmu.roleUrl = senderInfo.roleURL;
            danmu.levelUrl = senderInfo.levelURL;
            danmu.userId = senderInfo.userID;

            mDanmuManager.addDanmu(danmu);
            senderInfo.setContent(actionParam.content);

            //延迟刷新消息列表，保证时序
            mHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            refreshCustomListView(senderInfo);

                        }
                    }
                    , 200
            );
        }
        // Own barrage with intimacy: hearts start from this user's last row, using mMsgPosition -
        // 1 in displayHeart.
        if (senderInfo.userID == mAuthManager.getUid() &&
                actionParam.intimacyValue > 0) {
            mAddIntimacyValue = actionParam.intimacyValue;
            mMsgPosition = mChatMsgListAdapter.getCount();
            displayHeart(actionParam.intimacyHeart);
        }
    }

    @Override
    public void shareLive(CustomUserModel userInfo, CustomParamModel actionParam) {
        // Type 8 entry, with the same own-user heart handling as attentionHost.
        refreshCustomListView(userInfo, actionParam.content, 8);
        if (userInfo.userID == mAuthManager.getUid() && actionParam.intimacyValue > 0) {
            mAddIntimacyValue = actionParam.intimacyValue;
            mMsgPosition = mChatMsgListAdapter.getCount();
            displayHearMsg(actionParam.intimacyHeart);
        }
    }

    private void showHeartAnim(final int count, final boolean isMessage) {
        // Within 500 ms of the last immediate burst, plays now and restarts that window. Otherwise
        // it waits 500 ms first without updating mCurTime.
        if (System.currentTimeMillis() - mCurTime < 500) {
            if (isMessage) {
                displayHearMsg(count);
            } else {
                displayHeart(count);
            }
            mCurTime = System.currentTimeMillis();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isMessage) {
                        displayHearMsg(count);
                    } else {
                        displayHeart(count);
                    }
                }
            }, 500);
        }
    }

    private UserModel getUserModel(CustomUserModel customUserModel) {
        // Copies only the fields getChatEntity reads, so a stored message can reuse it.
        UserModel model = new UserModel();
        model.id = customUserModel.userID;
        model.userName = customUserModel.userName;
        model.photoURL = customUserModel.userHeadPic;
        model.levelPicURL = customUserModel.levelURL;
        model.roleImg = customUserModel.roleURL;
        return model;
    }

    private ChatEntity getChatInfo(CustomUserModel customUserModel, int type) {
        ChatEntity chatEntity = null;
        // Returns null for a null user, which the 257 branch of getLastMsg checks.
        if (customUserModel != null) {
            chatEntity = new ChatEntity();
            chatEntity.setUserID(customUserModel.userID);
            chatEntity.setLevelURL(customUserModel.levelURL);
            chatEntity.setRoleURL(customUserModel.roleURL);
            chatEntity.setPhotoURL(customUserModel.userHeadPic);
            chatEntity.setSenderName(customUserModel.userName);
            chatEntity.setType(type);
        }
        return chatEntity;
    }

    public void getLastMsg(List<LiveMsgInfo> list) throws JSONException {
        // Walks from the end of the list toward its start. Each non-empty data string is parsed as
        // JSON and read by Gson into LiveMsgModel. 257 is a red packet (type 5), 258 a barrage
        // (type 6 plus a danmu), and 259–263 map to types 7–11.
        if (list == null || list.size() == 0)
            return;

        for (int i = list.size() - 1; i >= 0; i--) {
            LiveMsgInfo msgInfo = list.get(i);
            if (TextUtils.isEmpty(msgInfo.data)) {
                continue;
            }
            String dataString = msgInfo.data;
            JSONObject json = new JSONObject(dataString.toString());
            if (json != null) {
                LiveMsgModel temp = GsonUtils.fromJson(json.toString(), LiveMsgModel.class);
                int userAction = temp.userAction;
                final CustomParamModel actionParam = temp.actionParam;
                CustomUserModel userInfo = temp.userInfo;
                switch (userAction) { //根据Action类型展示不同消息
                    case 257:
                        final ChatEntity senderInfo = getChatInfo(userInfo, 5);
                        if (senderInfo != null && actionParam != null) {
                            ShowPacketModel model = new ShowPacketModel();
                            model.id = senderInfo.userID;
                            model.headUrl = senderInfo.photoURL;
                            model.levelUrl = senderInfo.levelURL;
                            model.roleUrl = senderInfo.roleURL;
                            model.times = 1;
                            model.name = senderInfo.getSenderName();
                            model.value = actionParam.paramValue;

                            mPacketManager.enqueue(model);
                            senderInfo.setContent(actionParam.content);
                            //延迟刷新消息列表，保证时序
                            mHandler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshCustomListView(senderInfo);
                                            if (senderInfo.userID == mAuthManager.getUid() &&
                                                    actionParam.intimacyValue > 0) {
                                                mAddIntimacyValue = actionParam.intimacyValue;
                                                mMsgPosition = mChatMsgListAdapter.getCount();
                                                displayHearMsg(actionParam.intimacyHeart);
                                            }
                                        }
                                    }
                                    , 200
                            );
                        }
                        break;
                    case 258:
                        if (actionParam != null && userInfo != null) {
                            refreshCustomListView(getChatEntity(actionParam.content, getUserModel(userInfo), 6));
                        }

                        // The danmu path checks userInfo but reads actionParam.content, so it
                        // expects actionParam to be present whenever userInfo is.
                        if (userInfo != null && mDanmuManager != null) {
                            DanmuModel danmu = new DanmuModel();
                            danmu.name = userInfo.userName;
                            danmu.content = actionParam.content.trim().replace("\n", "");
                            danmu.headUrl = userInfo.userHeadPic;
                            danmu.roleUrl = userInfo.roleURL;
                            danmu.levelUrl = userInfo.levelURL;
                            mDanmuManager.addDanmu(danmu);
                        }
                        break;
                    case 259:
                        if (actionParam != null && userInfo != null)
                            refreshCustomListView(userInfo, actionParam.content, 7);
                        break;
                    case 260:
                        if (actionParam != null && userInfo != null)
                            refreshCustomListView(userInfo, actionParam.content, 8);
                        break;
                    case 261:
                        if (actionParam != null && userInfo != null)
                            refreshCustomListView(userInfo, actionParam.content, 9);
                        break;
                    case 262:
                        if (actionParam != null && userInfo != null)
                            refreshCustomListView(userInfo, actionParam.content, 10);
                        break;
                    case 263:
                        if (actionParam != null && userInfo != null)
                            refreshCustomListView(userInfo, actionParam.content, 11);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The reply comes back to this activity's onTaskSuccess or onTaskFailed.
        ApiManager
                .getInstance(this)
                .getLiveInfo(this, mLiveId);
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
        // Without room info the screen cannot run, so it closes.
        finish();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        // The server model replaces the one passed in. Any earlier live is quit first, and IM
        // login happens only if this room is still live.
        if (!isFinishing()) {
            mLiveInfoModel = (LiveInfoModel) data;
            mLoadingLayoutControl.bindInfo(mLiveInfoModel);
            SingleLivePromiser.getInstance().quitLiveWithCallback(
                    new SingleLivePromiser.ClearLiveCallback() {
                        @Override
                        public void onLiveCleared() {
                            if (checkIsLiving(mLiveInfoModel)) {
                                loginIM();
                            }
                        }
                    }); //清理之前的直播后判断是否在直播中
        }
    }

    private boolean checkIsLiving(LiveInfoModel liveInfoModel) {
        boolean isLive = false;
        // Sets mIsContinueLive as a side effect. States above STATUS_LIVING broadcast that the
        // live is unavailable and go to the finish or playback screen; anything else returns true.
        if (liveInfoModel.liveState == LiveStatus.STATUS_LIVING) {
            mIsContinueLive = true; //继续直播
        } else {
            mIsContinueLive = false; //全新直播
        }
        if (liveInfoModel.liveState > LiveStatus.STATUS_LIVING) { //直播已不可用
            Intent intent = new Intent("action_live_status_disable");
            intent.putExtra("extra_status_changed_live_id", liveInfoModel.liveID);
            intent.putExtra("extra_live_new_status", liveInfoModel.liveState);
            sendBroadcast(intent);
            switch (liveInfoModel.liveState) {
                case LiveStatus.STATUS_FINISHED:
                    FinishLiveActivity.startActivity(this, liveInfoModel);
                    finish();
                    break;
                case LiveStatus.STATUS_PLAYBACK:
                    LivePlayBackActivity.show(this, liveInfoModel.liveID);
                    finish();
                    break;
                default:
                    break;
            }
        } else { //正在进行中的直播
            isLive = true;
        }
        return isLive;
    }

    /**
     * 登录IM
     */
    private void loginIM() {
        // With no user signature stored, it fetches one, logs in with it and calls itself again to
        // reach the IM step; a failed fetch does nothing. An IM error shows a toast and finishes.
        if (TextUtils.isEmpty(LiveRoomManager.getInstance().getUserSig())) { //没有Tls Sig
            ApiManager
                    .getInstance(this)
                    .liveTlsSign(
                            new ApiManager.ResultCallBack() {
                                @Override
                                public void onTaskSuccess(Object data) {
                                    LiveLoginPresenter.login(LiveDetailActivity.this, (TLSSignModel) data);
                                    loginIM();
                                }

                                @Override
                                public void onTaskFailed(GsonModel model) {

                                }

                                @Override
                                public void onTaskFinish() {

                                }
                            }
                    );
        } else {
            IMSessionHelper helper = new IMSessionHelper(this);
            helper.login(
                    new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            if (!isFinishing()) {
                                ToastUtils.show(LiveDetailActivity.this, R.string.live_toast_start_failed);
                                //进入房间失败，关闭直播界面
                                finish();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (!isFinishing()) {
                                //设置当前直播的主播信息
                                if (LiveRoomManager.getInstance().getIdentifier().equals(mLiveInfoModel.anchorIdentifier)) {
                                    LiveRoomManager.getInstance().setRole(1);
                                    LiveRoomManager.getInstance().setLiving(true);
                                    LiveRoomManager.getInstance().setRoomId(Integer.parseInt(mLiveInfoModel.liveRoomID));
                                    LiveRoomManager.getInstance().setImRoomId(mLiveInfoModel.imRoomID);
                                } else {
                                    LiveRoomManager.getInstance().setRole(0);
                                    LiveRoomManager.getInstance().setLiving(false);
                                }
                                LiveRoomInfo.setAnchorId(mLiveInfoModel.anchorIdentifier);
                                LiveRoomInfo.setRoomNumber(Integer.parseInt(mLiveInfoModel.liveRoomID));
                                LiveRoomInfo.setImRoomId(mLiveInfoModel.imRoomID);

                                showViewContent();
                            }
                        }
                    }
            );
        }

    }

    private String generatePushChanelName(){
        // Channel name is liveID_uid_name; for example id 42 and uid 7 give "42_7_" followed by
        // the host's name.
        StringBuilder builder = new StringBuilder();
        builder.append(mLiveInfoModel.liveID)
                .append("_")
                .append(mLiveInfoModel.liveUserInfo.uid)
                .append("_")
                .append(mLiveInfoModel.liveUserInfo.name);
        return builder.toString();
    }

    /**
     * Filled from a successful push or from a continued live; stopPushStream sends it back.
     */
    private String mStreamChannelId;

    private void startPushStream() {
        // Skipped once pushed, so a continued live never pushes twice; it asks for HLS and RTMP
        // output together.
        if (!mIsPushed) {
            TIMAvManager.StreamParam streamParam = TIMAvManager.getInstance().new StreamParam();
            streamParam.setChannelName(generatePushChanelName());
            streamParam.setEncode(TIMAvManager.StreamEncode.HLS_AND_RTMP);
            mLiveHelper.startPush(mLiveInfoModel.liveID, streamParam);
        }
    }

    private void stopPushStream() {
        // Only a confirmed push is stopped.
        if (mIsPushed && mLiveHelper != null) {
            mLiveHelper.stopPush(mLiveInfoModel.liveID, mStreamChannelId);
        }
    }

    /**
     * True once startRecordCallback reports success, and false after a successful stop; until then
     * stopRecord does nothing.
     */
    private boolean mIsRecorded;
    private void startRecord(){
        if(mLiveHelper != null){
            // File named liveID_uid with a fixed class id; transcoding and screenshots are off and
            // the watermark is on.
            TIMAvManager.RecordParam recordParam = TIMAvManager.getInstance().new RecordParam();
            recordParam.setFilename(generateRecordFileName());
            recordParam.setClassId(22722);
            recordParam.setTransCode(false);
            recordParam.setSreenShot(false);
            recordParam.setWaterMark(true);
            mLiveHelper.startRecord(recordParam);
        }
    }
    private void stopRecord(boolean needProcessRecord){
        if(mIsRecorded && mLiveHelper != null){
            // The flag is stored before stopping, so stopRecordCallback knows whether to end the
            // live or just finish.
            needProcessStopRecordCallback = needProcessRecord;
            mLiveHelper.stopRecord();
        }
    }

    private String generateRecordFileName(){
        // For example id 42 and uid 7 give "42_7".
        StringBuilder builder =new StringBuilder();
        builder.append(mLiveInfoModel.liveID).append("_").append(mLiveInfoModel.liveUserInfo.uid);
        return builder.toString();
    }


    @Override
    public void pushStreamSucc(TIMAvManager.StreamRes streamRes) {
        // Marks pushed even for a null result, which is routed to pushStreamFailed.
        mIsPushed = true;
        if (streamRes == null) {
            pushStreamFailed();
        } else {
            PushStreamRes res = new PushStreamRes();
            // 获取channelId
            long channelId = streamRes.getChnlId();
            //channelId为无符号整型，负值时转换为对应的无符号数值
            BigInteger b = BigInteger.valueOf(channelId);
            // The SDK returns the channel id as a signed long. Negative values get 2^64 added to
            // read them as unsigned, so -1 becomes 18446744073709551615.
            if (channelId < 0)
                b = b.add(BigInteger.ZERO.flipBit(64));
            SxbLog.b(TAG, "Push stream channelId:" + b.toString());
            res.setChanelId(b.toString());
            // 获取taskId
            res.setTaskId(String.valueOf(streamRes.getTaskId()));
            // 保存channelId
            mStreamChannelId = res.chanelId;
            // 获取播放URL
            List<PushLiveUrl> playUrls = new ArrayList<>();
            if (!ListUtils.isEmpty(streamRes.getUrls())) {
                for (TIMAvManager.LiveUrl url : streamRes.getUrls()) {
                    playUrls.add(new PushLiveUrl(url));
                }
            }
            res.setUrls(playUrls);
            // 通知直播准备就绪
            mStartLiveNotifier.onPushStreamReady(res);

        }
    }

    @Override
    public void pushStreamFailed() {
        // The notifier exists only for the host, who is the only role that pushes.
        mStartLiveNotifier.onPushStopped();
    }

    @Override
    public void stopStreamSucc() {
        mIsPushed = false;
    }

    @Override
    public void startRecordCallback(boolean isSucc) {
        // A confirmed recording moves the notifier to its next step; a failure cancels the start.
        if(isSucc){
            mIsRecorded = true;
            mStartLiveNotifier.onStartRequested();
        } else {
            mStartLiveNotifier.onStartCancelled();
        }
    }

    @Override
    public void stopRecordCallback(boolean isSucc ,List<String> fileIds) {
        // With processing off, the activity just finishes. Otherwise the status sync stops and the
        // server is told the live ended with the recorded file ids. Success and failure both lead
        // to endLive; success also merges the server's end info.
        if (isSucc) {// 视频录制成功
            mIsRecorded = false;
        }
        if (!needProcessStopRecordCallback){
            finish();
        } else {
            // 停止定时上报流
            if (mSyncLivingTimer != null) {
                mSyncLivingTimer.cancel();
                mSyncLivingTimer = null;
            }

            // 关播
            ApiManager.getInstance(this).endLive(
                    new ApiManager.ResultCallBack() {
                        @Override
                        public void onTaskSuccess(Object data) {
                            LiveInfoModel newLiveInfo = (LiveInfoModel) data;
                            LiveDetailActivity.this.mLiveInfoModel.setEnded(newLiveInfo.endInfo);
                            endLive(LiveDetailActivity.this.mLiveInfoModel);
                        }

                        @Override
                        public void onTaskFailed(GsonModel model) {
                            // 关播失败的容错处理
                            endLive(LiveDetailActivity.this.mLiveInfoModel);
                        }

                        @Override
                        public void onTaskFinish() {

                        }
                    },
                    mLiveInfoModel.liveID,
                    fileIds
            );
        }
    }

    private void endLive(LiveInfoModel liveInfo) {
        // Opens the finish screen and moves the pager to the empty page 0.
        FinishLiveActivity.startActivity(this, liveInfo, true);
        mViewPager.setCurrentItem(0, false);
    }

    /***
     * 更新界面内容
     */
    private void showViewContent() {
        // The presenters are created before initView because initView gives mLiveHelper to the
        // bottom control. The AV room is entered 500 ms later through the handler, the status sync
        // starts, and the host also gets a start notifier.
        checkPermission();
        mEnterRoomHelper = new EnterRoomHelper(this, this);
        mLiveHelper = new LivePresenter(this, this);
        initView();

        backGroundId = LiveRoomInfo.getAnchorId();

        //500ms后进入音视频房间
        mHandler.sendEmptyMessageDelayed(WHAT_DELAY_ENTER_AV_ROOM, 500);

        //定时上报直播全局数据
        startSyncLivingTimer();

        if(isHost()){
            initStartLiveNotifier();
        }
    }

    private boolean mIsPushed = false;  //本地是否已推流
    /**
     * Created during activity construction, so it runs on the main looper; timer tasks send
     * messages here to touch views.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REFRESH_LISTVIEW:
                    doRefreshListView();
                    break;
                case WHAT_TIMEOUT_APPLY_MIC:
                    cancelConnectRequest();
                    break;
                case WHAT_DELAY_ENTER_AV_ROOM:
                    SxbLog.b(TAG, "Start enter sdk room");
                    mEnterRoomHelper.enterAvRoom();
                    break;
                case WHAT_DELAY_INIT_BEAUTIFY:
                    // Host beauty and whitening start at level 20 once the local video is up.
                    mBottomLayoutControl.getBeautyPanel().setBeautyLevel(20);
                    mBottomLayoutControl.getBeautyPanel().setWhiteningLevel(20);
                    break;
                case WHAT_DELAY_CONNECTER_BEAUTIFY:
                    // 连麦者的美颜与美白参数
                    AvControllerHub.getInstance().getAvContext().getVideoCtrl().inputBeautyParam(2f);
                    AvControllerHub.getInstance().getAvContext().getVideoCtrl().inputWhiteningParam(2f);
                    break;

                case WHAT_DELAY_CHECK_HOST_VIDEO: // 检测是否有来自Host的视频显示
                    if (!mIsShowedHostVideo) {
                        showHostLeaveLayout();
                    }
                    break;

                case WHAT_DELAY_SHOW_FOLLOW_TIPS: // 延时显示关注tips
                    checkShowFollow();
                    break;

                case WHAT_DELAY_HIDE_FOLLOW_TIPS:
                    if (mControlViewHolder.mHostFollowTxt.getVisibility() == View.VISIBLE) {
                        mControlViewHolder.mHostFollowTxt.setVisibility(View.GONE);
                    }
                    break;
                case WHAT_REFRESH_CALC_TIME:
                    // The formatted duration string comes from ElapsedTimeTask.
                    mControlViewHolder.mTimeTxt.setText(msg.obj.toString());
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Unread count shown by setMsgCount; scrolling to the end resets it.
     */
    private int mMessageCount;

    private void startCalcTime(long startTime){
        // Cancels any earlier clock and ticks every second from now on mTimer.
        mControlViewHolder.mTimeTxt.setVisibility(View.VISIBLE);
        if(mCalcTimeTask != null){
            mCalcTimeTask.cancel();
        }
        mCalcTimeTask = new ElapsedTimeTask(startTime);
        mTimer.schedule(mCalcTimeTask, 0, 1000);
    }



    /**
     * Runs on the timer thread, so it only formats and hands the string to mHandler. A start time
     * at or after now shows nothing; one 90,500 ms ago gives formatDuration(90).
     */
    private class ElapsedTimeTask extends  TimerTask{

        private long startTime;
        public ElapsedTimeTask(long startTime) {
           this.startTime = startTime;
        }

        @Override
        public void run() {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if(elapsedTime > 0){
                String duration = PriceFormatter.formatDuration((int)(elapsedTime/(1000)));
                Message message = new Message();
                message.what = WHAT_REFRESH_CALC_TIME;
                message.obj = duration;
                mHandler.sendMessage(message);
            }
        }
    }



    /**
     * 通知启播结果
     */
    private StartLiveNotifier mStartLiveNotifier;
    /**
     * Daemon timer for the status sync; it is cancelled and nulled whenever the sync must stop.
     */
    private Timer mSyncLivingTimer;

    private void initStartLiveNotifier() {
        // Success starts the clock from now. Failure quits, stops push and record with processing
        // off (so stopRecordCallback only finishes), shows a toast and ends the live on the server
        // without a callback.
        mStartLiveNotifier = new StartLiveNotifier(
                this,
                mLiveInfoModel.liveID,
                new StartLiveNotifier.Callback() {
                    @Override
                    public void onSuccess() {
                        startCalcTime(System.currentTimeMillis());
                    }

                    @Override
                    public void onFailed() {
                        if (mLiveHelper != null) {
                            mLiveHelper.quitLive(true);
                            stopPushStream();
                            stopRecord(false);
                        }
                        ToastUtils.show(
                                LiveDetailActivity.this.mContext,
                                R.string.live_toast_push_failed
                        );
                        // 关播接口，不在回调中操作退出
                        ApiManager.getInstance(LiveDetailActivity.this.mContext)
                                .endLive(null, LiveDetailActivity.this.mLiveInfoModel.liveID, null);
                    }
                }
        );
    }

    /**
     * 定时更新直播状态,主播5s,观众20s
     */
    private void startSyncLivingTimer() {
        // The first sync runs after 5 s, then every 5 s for the host and every 20 s for a viewer.
        if (mSyncLivingTimer == null) {
            mSyncLivingTimer = new Timer(true);
        }
        mSyncLivingTimer.schedule(mSyncLivingInfoTask, 5000, isHost() ? 5000 : 20000);
    }

    private TimerTask mSyncLivingInfoTask = new TimerTask() {
        @Override
        public void run() {
            // Updates the viewer count, intimacy total and intimacy list. Inside the AV room, if
            // the local state is at most 20 while the server reports above 20, the finish dialog
            // is shown.
            ApiManager.getInstance(LiveDetailActivity.this).syncLivingInfo(
                    new ApiManager.ResultCallBack() {
                        @Override
                        public void onTaskSuccess(Object data) {
                            LivingModel livingModel = (LivingModel) data;
                            mHostLayoutControl.setViewerCount(livingModel.currUserCount);
                            mControlViewHolder.mIntimacyValue.setText(String.valueOf(livingModel.intimacyValue));
                            mIntimacyListHelper.setList(livingModel.intimacyList);

                            if (mEnterRoomHelper != null && mEnterRoomHelper.isInAvRoom()
                                    && mLiveInfoModel.liveState <= 20
                                    && livingModel.liveState > 20) {
                                showStatusFinishDialog();
                            }
                        }

                        @Override
                        public void onTaskFailed(GsonModel model) {
                        }

                        @Override
                        public void onTaskFinish() {
                        }
                    }, mLiveInfoModel.liveID,
                    isHost()
            );
        }
    };
    /**
     * Pending intimacy increase; the heart animation end adds it to the shown total and zeroes it.
     */
    private int mAddIntimacyValue;

    private void showHostLeaveLayout() {
        // Hides the follow tip first so the two banners never show together.
        if (mControlViewHolder.mHostFollowTxt.getVisibility() == View.VISIBLE) {
            mControlViewHolder.mHostFollowTxt.setVisibility(View.GONE);
        }
        mControlViewHolder.mHostLeaveLayout.setVisibility(View.VISIBLE);
    }

    private void hideHostLeaveLayout() {
        mControlViewHolder.mHostLeaveLayout.setVisibility(View.GONE);
    }

    private void checkShowFollow() {
        // The tip is hidden when the host-left layout shows or the follow type is anything but
        // NONE or BE_FOLLOWED. Otherwise it fades and slides in over 300 ms from its own height
        // plus 3 px above, and hides itself after 31 s.
        if (mControlViewHolder.mHostLeaveLayout.getVisibility() == View.VISIBLE
                || mLiveInfoModel.liveUserInfo.followType != FollowType.NONE && mLiveInfoModel.liveUserInfo.followType != FollowType.BE_FOLLOWED) {
            mHandler.sendEmptyMessage(WHAT_DELAY_HIDE_FOLLOW_TIPS);
        } else {
            ObjectAnimator showAnim = ObjectAnimator.ofFloat(mControlViewHolder.mHostFollowTxt, "alpha", 0f, 1f);
            ObjectAnimator translationInAnim = ObjectAnimator.
                    ofFloat(mControlViewHolder.mHostFollowTxt, "translationY",
                            -mControlViewHolder.mHostFollowTxt.getHeight() - 3, 0);
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(showAnim).with(translationInAnim);
            animSet.setDuration(300);
            animSet.start();
            mHandler.sendEmptyMessageDelayed(WHAT_DELAY_HIDE_FOLLOW_TIPS, 31 * 1000);
        }
    }

    @Override
    public void showUserCard(int userId) {
        UserInfoDialogHelper helper = new UserInfoDialogHelper(this);
        // Gag choices go through onClickGag's permission check, and follow changes refresh the
        // host header.
        helper.showUserInfoDialog(new UserInfoDialogFragment.UserInfoCardListener() {
                        @Override
                        public void onGag(int gagTime) {
                            onClickGag(gagTime);
                        }

                        @Override
                        public void onFollow(AuthorUser user) {
                            mHostLayoutControl.refreshFollow(user, mLiveInfoModel.liveID);
                        }
                    }
                , this, mLiveInfoModel.liveID, mLiveInfoModel.liveUserInfo.uid, userId, getSupportFragmentManager());
    }

    private void onClickGag(final int gagTime) {
        // Only VIP users or the host may gag. After confirmation, the gag request is sent with the
        // chosen duration and the dialog closes without waiting for the reply.
        if (!mAuthManager.isVipPrivilege() && !isHost()) { //没有权限操作
            // do nothing.
        } else {
            DecideDialogFragment decideDialogFragment = new DialogFactory(this).newDecideDialog(
                    getString(R.string.hint),
                    getString(R.string.live_dialog_confim_gag),
                    new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            ApiManager.getInstance(LiveDetailActivity.this).liveGag(
                                    mLiveInfoModel.liveID,
                                    gagTime,
                                    new ApiManager.ResultCallBack() {
                                        @Override
                                        public void onTaskSuccess(Object data) {
                                            ToastUtils.show(LiveDetailActivity.this, "");
                                        }

                                        @Override
                                        public void onTaskFailed(GsonModel model) {
                                        }

                                        @Override
                                        public void onTaskFinish() {
                                        }
                                    });
                            dialog.dismiss();
                        }
                    }
            );

            if (decideDialogFragment instanceof DialogFragment) {
                FragmentManager fm = getSupportFragmentManager();
                VdsAgent.showDialogFragment((DialogFragment) decideDialogFragment, fm, "");
            } else {
                decideDialogFragment.show(getSupportFragmentManager(), "");
            }
        }

    }

    private void connectLive() {
        // Only a viewer who has no request pending and no video of their own can apply. If the
        // host looks busy, a toast shows and needResponse is false. Otherwise this user's own
        // request view appears and needResponse is true.
        if (!isHost() && !mConnectRequestLayout.isShow() &&
                !AvControllerHub.getInstance().hasVideo(LiveRoomManager.getInstance().getIdentifier())) {
            boolean needResponse;
            if (isShowConnectWindow()) {
                ToastUtils.show(this, R.string.live_host_busy);
                needResponse = false;
            } else {
                showApplyView(2,
                        new ConnectUser(PreferenceStore.getInstance(this).getUserModel(),
                                LiveRoomManager.getInstance().getIdentifier()));
                needResponse = true;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("needResponse", needResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Command 4097 goes to the anchor in both cases, carrying the needResponse flag.
            mLiveHelper.sendCommand(
                    4097,
                    jsonObject.toString(),
                    LiveRoomInfo.getAnchorId());

            // The high-priority 262 notice is echoed into this user's own list through
            // handleCustomMessage.
            mLiveHelper.sendCustomMessageWithPriority(262,
                    "",
                    PreferenceStore.getInstance(this).getUserModel().userName
                            + " "
                            + getResources().getString(R.string.live_apply_mic_hint),
                    new TIMValueCallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            TIMMessage msg = (TIMMessage) result;
                            handleSentMessage(msg);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        public void handleSentMessage(TIMMessage msg) {
                            handleCustomMessage(msg);
                        }
                    }, TIMMessagePriority.High);

            // The 60 s timeout is set only when a reply is expected; when it fires, the request is
            // cancelled.
            if (needResponse) {
                Message message = new Message();
                message.what = WHAT_TIMEOUT_APPLY_MIC;
                mHandler.sendMessageDelayed(message, 60 * 1000);
            }
        }
    }

    /**
     * 异常退出弹窗提示
     */
    private void showExceptionQuiteDialog() {
        // Cannot be cancelled, so the only way out is confirm-and-finish. commitAllowingStateLoss
        // lets it appear even after state has been saved.
        MessageDialogFragment dialogFragment = new DialogFactory(this).newMessageDialog()
                .setMessage(getString(R.string.live_exception_quite))
                .setPositiveButton(getString(R.string.confirm), new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
        dialogFragment.setCancelable(false);
        getSupportFragmentManager().beginTransaction().add(dialogFragment,
                "Exception_Quite_Dialog").commitAllowingStateLoss();
        LogUtils2.debug(TAG, "Show exception dialog");
    }

    /**
     * Created once and reused; the sync timer is stopped after it is shown, so it is not raised
     * again.
     */
    private DialogFragment mStatusFinishDialogFragment;

    private void showStatusFinishDialog() {
        if (mStatusFinishDialogFragment == null) {
            mStatusFinishDialogFragment = new DialogFactory(this).newMessageDialog()
                    .setMessage(getString(R.string.live_exception_quite))
                    .setPositiveButton(getString(R.string.confirm), new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            dialog.dismiss();
                            // Confirming quits on purpose with the current role, so a host also
                            // stops push and record.
                            realQuitePurpose(isHost());
                        }
                    });
            mStatusFinishDialogFragment.setCancelable(false);
        }

        FragmentManager fm = getSupportFragmentManager();
        if (mStatusFinishDialogFragment instanceof DialogFragment) {
            VdsAgent.showDialogFragment(mStatusFinishDialogFragment,
                    fm, "Status_Finish_Dialog");
        } else {
            mStatusFinishDialogFragment.show(fm, "Status_Finish_Dialog");
        }
        // 停止定时刷新状态
        if (mSyncLivingTimer != null) {
            mSyncLivingTimer.cancel();
            mSyncLivingTimer = null;
        }
    }

    /**
     * 强制取消连麦申请
     */
    private void forceCancelConnectRequest() {
        // Also removes the apply timeout so it cannot fire after the manual cancel.
        cancelConnectRequest();
        mHandler.removeMessages(WHAT_TIMEOUT_APPLY_MIC);
    }

    /**
     * 取消申请连麦
     */
    private void cancelConnectRequest() {
        // Hides this user's own request view (its tag is this user's identifier) and sends 4098 to
        // the anchor.
        hideApplyView(LiveRoomManager.getInstance().getIdentifier());
        mLiveHelper.sendCommand(
                4098,
                "",
                LiveRoomInfo.getAnchorId());
    }

    /**
     * 当前用户登录时, 发送加入房间消息
     */
    private void sendEnterMessage() {
        // Only logged-in users announce themselves. The low-priority 263 message is echoed locally
        // as a join entry (type 11).
        if (PreferenceStore.getInstance(this).isLoggedIn()) { //用户登录
            mLiveHelper.sendCustomMessageWithPriority(263,
                    "",
                    PreferenceStore.getInstance(this).getUserModel().userName + " "
                            + getResources().getString(R.string.member_enter_room),
                    new TIMValueCallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            TIMMessage msg = (TIMMessage) result;
                            handleSentMessage(msg);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        public void handleSentMessage(TIMMessage msg) {
                            handleCustomMessage(msg);
                        }
                    }, TIMMessagePriority.Low);
        }
    }

    private void initViewPager() {
        // Two pages: an empty view at 0 and the control layout at 1. Starting on 1 shows the
        // controls, and swiping to 0 leaves only the video beneath; endLive moves to page 0.
        mControlViewHolder = new ControlViewHolder();
        List<View> views = new ArrayList<>();
        views.add(new View(this));
        View controlView = View.inflate(this, R.layout.live_detail_layout_control, null);
        ButterKnife.bind(mControlViewHolder, controlView);
        views.add(controlView);
        mViewPager.setAdapter(new BasePagerAdapter(views));
        mViewPager.setCurrentItem(1);
        mRootLayout.setICanSlides(mControlViewHolder.mListViewMsgItems, mViewPager);
    }

    /**
     * Field bindings and click handlers for the control page, bound in initViewPager; as an inner
     * class, its handlers call straight into the activity.
     */
    class ControlViewHolder {

        @BindView(R.id.bubble_layout)
        BubbleView mBubbleView;

        @BindView(R.id.channel1)
        DanmuChannel mChannel1;

        @BindView(R.id.channel2)
        DanmuChannel mChannel2;

        @BindView(R.id.red_packet_view)
        LinearLayout mPacketContainer;

        @BindView(R.id.im_msg_listview)
        LiveListView mListViewMsgItems;

        @BindView(R.id.live_detail_layout_bottom)
        View mBottomLayout;

        @BindView(R.id.msg_count)
        TextView mMsgCount;

        @BindView(R.id.live_detail_layout_host)
        View mHostLayout;

        @BindView(R.id.live_detail_txt_leave)
        TextView mHostLeaveLayout;

        @BindView(R.id.live_detail_txt_follow)
        TextView mHostFollowTxt;

        @BindView(R.id.live_detail_layout_call)
        ViewGroup mCallLayout;


        @BindView(R.id.live_detail_txt_time)
        TextView mTimeTxt;

        @BindView(R.id.intimacy_list)
        RecyclerView mIntimacyList;

        @BindView(R.id.intimacy_img)
        ImageView mIntimacyImg;

        @BindView(R.id.intimacy_txt_value)
        TextView mIntimacyValue;

        @BindView(R.id.intimacy_view)
        View mIntimacyView;

        @OnClick(R.id.live_detail_img_close)
        public void onClickClose() {
            quiteLiveByPurpose();
        }

        @OnTouch(R.id.live_detail_pager)
        public boolean onTouchHideInput(View view, MotionEvent event) {
            ViewUtil.hideKeyboard(LiveDetailActivity.this);
            return false;
        }

        @OnClick(R.id.intimacy_layout)
        void OnIntimacyClick(View view) {
            // Opens the intimacy ranking for this live and host.
            LiveIntimacyDialog dialog = LiveIntimacyDialog.newInstance(
                    mLiveInfoModel.liveID,
                    mLiveInfoModel.liveUserInfo.uid,
                    false
            );
            FragmentManager fm = getSupportFragmentManager();
            if (dialog instanceof DialogFragment) {
                VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "intimacy");
            } else {
                dialog.show(fm, "intimacy");
            }
        }

        @OnClick(R.id.live_detail_img_call)
        public void onClickCall(final View view) {
            // After the local auth check, the server decides. connectLive runs only when
            // connectLive is true; otherwise the server's connectInfo is shown as a long toast.
            if(mLiveInfoModel != null && LiveAuthChecker.checkLiveAuth(view.getContext(), mLiveInfoModel.liveID)) {
                ApiManager.getInstance(view.getContext()).checkLiveConnect(
                        mLiveInfoModel.liveID,
                        mLiveInfoModel.liveUserInfo.uid,
                        new ApiManager.ResultCallBack() {
                            @Override
                            public void onTaskSuccess(Object data) {
                                if (data != null) {
                                    LiveConnectAuthority connectAuth = (LiveConnectAuthority) data;
                                    if (connectAuth.connectLive) {
                                        connectLive();
                                    } else {
                                        ToastUtils.showLong(view.getContext(), connectAuth.connectInfo);
                                    }
                                }
                            }

                            @Override
                            public void onTaskFailed(GsonModel model) {
                            }

                            @Override
                            public void onTaskFinish() {
                            }
                        });
            }
        }
    }
}

/*
 * Hosts the app's tab screen: a FragmentSwitcher holds the tab fragments and a MainTabPresenter
 * binds the TabBar to it, and the first tab comes from a view intent's id, from the saved state,
 * from the "page" extra or else "home". init runs setup in a fixed order because later steps use
 * objects that earlier steps create. Later intents re-select tabs through onNewIntent. Back
 * presses walk toward "home", and from there a second press finishes. The message badge is
 * refreshed on resume and after each IM push.
 */
package com.garrofen.mocha.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.Init;
import com.garrofen.mocha.app.NewBaseCoinActivity;
import com.garrofen.mocha.app.NewBaseFragment;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.manager.TinkerPatchUpdater;
import com.garrofen.mocha.manager.VersionUpdater;
import com.garrofen.mocha.manager.tinker.TinkerUtils;
import com.garrofen.mocha.model.SplashListModel;
import com.garrofen.mocha.module.community.newpublish.PublishFrame;
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper;
import com.garrofen.mocha.module.other.MoodDialog;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.utils.CacheManager;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.BadgeView;
import com.garrofen.mocha.widget.TabBar;
import com.garrofen.mocha.widget.VideoHighLightView;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;
import com.lorvirex.MLink;
import com.lorvirex.mlink.annotation.MLinkDefaultRouter;
import com.lorvirex.mlink.annotation.MLinkRouter;

/**
 * 主界面，负责tab的管理以及启动等工作
 */
@MLinkDefaultRouter
@MLinkRouter(keys = "open_app")
public class MainActivity extends NewBaseCoinActivity implements Init, IGetRootView, IMessageCountManage,
        IShowVideoHighLight {
    /**
     * When onActivityResult gets this request code and markCommentAppShown returns true, it shows
     * the app-rating dialog.
     */
    public static final int REQUEST_CODE_VIDEO = 10111;
    /**
     * These four views are assigned by MainActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.main_tabbar)
    TabBar mTabBar;
    @BindView(R.id.main_layout_root)
    RelativeLayout mRootView;
    @BindView(R.id.tab_message_badge)
    BadgeView mTabMessageBadge;
    @BindView(R.id.main_video_highlight)
    VideoHighLightView mVideoHighLight;

    /**
     * The current tag of this switcher is what onSaveInstanceState stores and what onBackPressed
     * and onActivityResult branch on.
     */
    private FragmentSwitcher mTabFragmentManager;
    /**
     * Created in initView around mTabFragmentManager, so it is null until initView has run.
     */
    private MainTabPresenter mTabManager;
    private MeiqiaMessageReceiver mMainReceiveManager;
    private MessageCountManager mMessageCountManager;
    private static final String SAVE_CURRENT_PAGE = "save_current_page";
    /**
     * Created in initListener; its handleClick shows a toast on the first press and exits on the
     * second.
     */
    private DoubleClick mDoubleClick;

    private IMLoginChatHelper mChatHelper = IMLoginChatHelper.getInstance();

    /**
     * Same as openShopping plus section_index 0, which onNewIntent does not read; if a running
     * instance receives the intent, only "page" selects the tab there.
     */
    public static void openForum(Activity activity) {
        Intent newIntent = new Intent(activity, MainActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newIntent.putExtra("page", "shop");
        newIntent.putExtra("section_index", 0);
        activity.startActivity(newIntent);
    }

    /**
     * Opens the main screen on the "home" tab.
     */
    public static void openYouPin(Activity activity) {
        Intent newIntent = new Intent(activity, MainActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newIntent.putExtra("page", "home");
        activity.startActivity(newIntent);
    }

    public static void openShopping(Activity activity) {
        Intent newIntent = new Intent(activity, MainActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newIntent.putExtra("page", "shop");
        activity.startActivity(newIntent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved tag lets initSelectedTab restore the same tab after recreation, ahead of the
        // intent's "page" extra.
        outState.putString(SAVE_CURRENT_PAGE, mTabFragmentManager.getCurrentTag());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Update and patch checks run only on a fresh start, so a recreation from saved state does
        // not repeat them.
        if (savedInstanceState == null) {
            new VersionUpdater(mContext, getSupportFragmentManager()).checkNewVersion();
            new TinkerPatchUpdater(mContext, getSupportFragmentManager()).checkTinkerPatch();
        }

        LogUtils2.logDebug("wolf", "init()----------------");
        // The shop tab reads its tags from the stored list, filled here from the bundled one on a
        // first start; a newer list is fetched for the next start.
        SearchHistoryManager.getInstance(mContext).updateShoppingTags();
        // initData must run first: initView wraps mTabFragmentManager, and initListener,
        // initSelectedTab and mMainReceiveManager.start use what initData and initView build;
        // initView ignores its argument, so null is passed.
        initData(savedInstanceState);
        initView(null);
        initListener();
        initSelectedTab(savedInstanceState);
        mMainReceiveManager.start();
        ApiManager.getInstance(this).dailyLogin();
        initMagicWindow();
        // Runs after a tab is selected, so the splash target opens over an already set-up main
        // screen.
        handleSplashClick();
        loginWX();
    }

    private void handleSplashClick() {
        // Present only when a splash screen put the clicked model in the intent; then its source
        // type and data pick the page to open.
        SplashListModel splashModel = (SplashListModel) getIntent().getSerializableExtra("splash_list_model");
        if (splashModel != null) {
            NavigationHelper.openByTypeAndData(this, splashModel.sourceType, splashModel.sourceData, "闪屏页点击次数", splashModel.isVertical);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; routing is skipped once the intent's data has been cleared.
        onMagicWindowRouter();
    }

    private void initMagicWindow() {
        MLink.getInstance(this).registerWithAnnotation(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before initView, which hands it to MainTabPresenter.
        mTabFragmentManager = new FragmentSwitcher(getSupportFragmentManager(), this);
        mMainReceiveManager = new MeiqiaMessageReceiver(MainActivity.this);
        mAuthManager = PreferenceStore.getInstance(getApplicationContext());
    }

    @Override
    public void initView(View rootView) {
        mTabManager = new MainTabPresenter(this, this, mTabBar, mTabFragmentManager);
        RelativeLayout.LayoutParams messageBadgePs = (RelativeLayout.LayoutParams) mTabMessageBadge.getLayoutParams();
        // Puts the badge at the left edge of the fourth of five equal slots plus a fixed offset:
        // on a 1080 px screen that is 1080 / 5 = 216, times 3 = 648 px, plus the dimension.
        messageBadgePs.leftMargin = Math.abs((ViewUtil.getScreenWidth(mContext) / 5)) * 3 + getResources().getDimensionPixelOffset(R.dimen.main_tab_dot_margin_left);
        mMessageCountManager = new MessageCountManager(MainActivity.this, mTabMessageBadge);
        // Stays hidden until MessageCountManager shows a count.
        mTabMessageBadge.hide();
    }

    @Override
    public void initListener() {
        mTabManager.bindTabClicks();
        mDoubleClick = new DoubleClick(new DoubleClick.DoubleClickListener() {
            @Override
            public void onFirstClick() {
                ToastUtils.showToast(MainActivity.this, "再次点击退出抹茶");
            }

            @Override
            public void onSecondClick() {
                // Stops the playing video before the activity finishes.
                CurrentVideoHolder.stopCurrent();
                // Community is remembered as the default tab only when the exit starts from it;
                // every other tab stores "home".
                if ("community".equals(mTabFragmentManager.getCurrentTag())) {
                    SearchHistoryManager.getInstance(getContext()).saveDefaultTab("community");
                } else {
                    SearchHistoryManager.getInstance(getContext()).saveDefaultTab("home");
                }
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        mMainReceiveManager.stop();
        // The cache is cleared here only when clearCacheIfLarge finds it large.
        new CacheManager(getApplicationContext()).clearCacheIfLarge();
        //退出mocha时候解除静音
        mAuthManager.setAudioVolumeMute(0);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The message badge refresh is delayed by 1000 ms, while the shop dot is refreshed at
        // once.
        mMessageCountManager.refreshDelayed(1000);
        mTabManager.refreshShopDot();
        Fragment currentFragment = mTabFragmentManager.getCurrentFragment();
        // 当前子页面显示时添加其mocha统计
        if (currentFragment != null && currentFragment instanceof IChildPageMochaLog) {
            ((IChildPageMochaLog) currentFragment).addOnShowMochaLog();
        }
        // Paired with onPause, this flag is false while the screen is in the foreground and true
        // once it pauses.
        TinkerUtils.setInBackground(false);
        super.onResume();
    }

    @Override
    protected void onPause() {
        TinkerUtils.setInBackground(true);
        super.onPause();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        String page = intent.getStringExtra("page");
        // A non-null "page" extra selects that tab by name.
        if (page != null) {
            mTabManager.selectTab(page);
        }
        // With "start_meiqia" true, the default service screen opens on top.
        boolean startMeiqia = intent.getBooleanExtra("start_meiqia", false);
        if (startMeiqia) {
            NavigationHelper.openDefaultService(MainActivity.this);
        }
        LogUtils2.logDebug("wolf", "onNewIntent()----------------");
        // "id" is applied after "page", so when both are given the tab at that index wins.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            // Integer.valueOf throws NumberFormatException when "id" is not numeric text; such an id is ignored.
            try {
                String tabName = MainTabPresenter.tabNameForIndex(Integer.valueOf(intent.getStringExtra("id")));
                mTabManager.selectTab(tabName);
            } catch (NumberFormatException e) {
                LogUtils2.logDebug("wolf", "onNewIntent() invalid id");
            }
        }
    }

    /**
     * 魔窗跳转
     */
    private void onMagicWindowRouter() {
        // 魔窗点击
        if (getIntent().getData() != null) {
            LogUtils2.logDebug("wolf", "onMagicWindowRouter() data != null");
            MLink.getInstance(this).router(this, getIntent().getData());
            // Clearing the data keeps a later onStart from routing the same link again; those
            // starts take the checkYYB branch.
            getIntent().setData(null);
        } else {
            LogUtils2.logDebug("wolf", "onMagicWindowRouter() 应用宝");
            // 应用宝引导
            MLink.getInstance(this).checkYYB();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because of the &&, markCommentAppShown is called only for REQUEST_CODE_VIDEO results.
        if (requestCode == REQUEST_CODE_VIDEO && mAuthManager.markCommentAppShown()) {
            CommentAppDialog commentAppDialog = new CommentAppDialog(MainActivity.this);
            commentAppDialog.setCanceledOnTouchOutside(true);
            DialogFragment dialog = WrapDialogFragment.newDialogFragment().setDialog(commentAppDialog);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            String name = getClass().getName();
            // The dialog is always a DialogFragment, so the VdsAgent branch is the one
            // taken.
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(supportFragmentManager, name);
            } else {
                VdsAgent.showDialogFragment(dialog, supportFragmentManager, name);
            }
        }
        // 刷新我的界面回调
        if (requestCode == 36865
                && "profile".equals(mTabFragmentManager.getCurrentTag())) {
            Fragment fragment = mTabFragmentManager.getCurrentFragment();
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The checks run in order: on community, an open publishFrame takes the press, otherwise
        // the double-click exit runs; elsewhere a NewBaseFragment that returns true consumes it;
        // on message, an open mood dialog closes, otherwise the screen goes home; any other
        // non-home tab goes home; on home the double-click exit runs.
        if ("community".equals(mTabFragmentManager.getCurrentTag())) {
            // The publishFrame is looked up in the manager that holds the community fragment
            // itself, not in its child manager.
            PublishFrame publishFrame = (PublishFrame) mTabFragmentManager.getCurrentFragment().getFragmentManager().findFragmentByTag("publishFrame");
            if (publishFrame != null) {
                publishFrame.onBackPressed();
            } else {
                mDoubleClick.handleClick();
            }
        } else if (mTabFragmentManager.getCurrentFragment() instanceof NewBaseFragment && ((NewBaseFragment) mTabFragmentManager.getCurrentFragment()).onBackPressed()) {
            return;
        } else if ("message".equals(mTabFragmentManager.getCurrentTag())) {
            // The mood dialog is looked up in the message fragment's child manager and handled
            // only while visible.
            MoodDialog fragment = (MoodDialog) mTabFragmentManager.getCurrentFragment().getChildFragmentManager().findFragmentByTag("mood_dialog");
            if (fragment != null && fragment.isVisible()) {
                fragment.onBackPressed();
            } else {
                mTabManager.selectTab("home");
            }
        } else if (!"home".equals(mTabFragmentManager.getCurrentTag())) {
            mTabManager.selectTab("home");
        } else {
            mDoubleClick.handleClick();
        }
    }

    @Override
    public ViewGroup getRootView() {
        return mRootView;
    }

    @Override
    public int getCurrentMessageCount() {
        return mMessageCountManager.getCurrentMessageCount();
    }

    @Override
    public void clearMessageCount() {
        mMessageCountManager.clearMessageCount();
    }

    /**
     * 初始化tab选中时机, 根据Scheme选中Tab
     */
    private void initSelectedTab(Bundle savedInstanceState) {
        String tabName;
        // A view intent takes its tab from the index parsed out of the intent and ignores saved
        // state; otherwise saved state beats "page", e.g. a recreated screen on "profile" launched
        // with page "shop" returns to "profile", and an empty result falls back to "home".
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            tabName = MainTabPresenter.tabNameForIndex(ViewUtil.parseIdFromIntent(getIntent()));
        } else {
            tabName = getIntent().getStringExtra("page");
            if (savedInstanceState != null) {
                tabName = savedInstanceState.getString(SAVE_CURRENT_PAGE);
            }
            if (TextUtils.isEmpty(tabName)) {
                tabName = "home";
            }
        }
        mTabManager.selectTab(tabName);
    }

    @Override
    public void showVideoHighLight(View previewBg, int videoId, VideoHighLightView.OnHighLightStatusListener listener) {
        // The highlight view may be absent from the bound layout, so calls are skipped when it is
        // null.
        if (mVideoHighLight != null) {
            mVideoHighLight.setStatusClickListener(listener);
            mVideoHighLight.showVideoHighLight(previewBg, videoId);
        }
    }

    @Override
    public void hideVideoHighLight() {
        if (mVideoHighLight != null) {
            mVideoHighLight.hideHighLight();
        }
    }

    private void loginWX() {
        // IM login runs only for a logged-in user, and each push then refreshes the badge after
        // 1200 ms.
        if (mChatHelper != null && mAuthManager.isLoggedIn()) {
            mChatHelper.login2(String.valueOf(mAuthManager.getUid()), (IWxCallback) null);
            mChatHelper.setPushReceiveListener(new IMLoginChatHelper.OnPushReceiveListener() {
                @Override
                public void onRefresh() {
                    mMessageCountManager.refreshDelayed(1200);
                }
            });
        }
    }

    //切换至社区tab
    public void selectedCommunity() {
        if (mTabManager != null) {
            // selectTab("community") runs while the selected index is 1, and the index goes back
            // to 0 straight after.
            mTabManager.setSelectedIndex(1);
            mTabManager.selectTab("community");
            mTabManager.setSelectedIndex(0);
        }
    }


    public void showUpVideoTips() {
        // Each call adds a new full-screen translucent layer over the root; mLayout keeps only the
        // latest, so removeTips removes only that one.
        mLayout = new RelativeLayout(mContext);
        mLayout.setBackgroundColor(getResources().getColor(R.color.trans_50));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRootView.addView(mLayout, lp);

        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.pop_up_tips_video);
        RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Zero margins put the tip image in the overlay's top-left corner.
        imageLp.topMargin = ViewUtil.dpToPx(mContext, 0.0F);
        imageLp.leftMargin = ViewUtil.dpToPx(mContext, 0.0F);
        mLayout.addView(imageView, imageLp);
        // A tap anywhere on the overlay removes it.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                removeTips();
            }
        });
    }

    private RelativeLayout mLayout;

    public void removeTips() {
        if (mLayout != null) {
            mLayout.setVisibility(View.GONE);
            mRootView.removeView(mLayout);
        }
    }
}

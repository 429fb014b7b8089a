/*
 * Hosts the main screen. It shows a splash, runs startup loading, then shows one of four tab
 * activities inside a frame through the ActivityGroup's LocalActivityManager. onCreate shows an
 * unexpired cached splash, requests the next one and starts InitTask. InitTask fills
 * ProductDataCache, then routes the launch intent to a tab and schedules enterHome after the rest
 * of the splash time. TabBar callbacks call showActivityInTab, which records currentPage. finish
 * is overridden so that back first returns to youpin and a second press exits.
 */
package com.garrofen.mocha;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gdubina.multiprocesspreferences.MultiprocessPreferences;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.garrofen.mocha.adapter2.SectionListAdapter;
import com.garrofen.mocha.coin.CoinView;
import com.garrofen.mocha.found.FoundRedDotUtil;
import com.garrofen.mocha.forum.ForumActivity;
import com.garrofen.mocha.found.FoundMainActivity;
import com.garrofen.mocha.guide.GuideActivity;
import com.garrofen.mocha.image.ForumSyncTask;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.image.ProductLibSyncTask;
import com.garrofen.mocha.model.ProductLib;
import com.garrofen.mocha.model.SplashListModel;
import com.garrofen.mocha.model.SplashModel;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.profile.NewProfileActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ExceptionFormatter;
import com.garrofen.mocha.util.ImageCache;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.BadgeView;
import com.garrofen.mocha.view.TabBar;
import com.garrofen.mocha.view.TabView;
import com.garrofen.mocha.youpin.SelectedActivity;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 首页面
 */
public class Home extends ActivityGroup implements TabBar.TabBarListener {

    /**
     * Index sent to the next tab activity as the index extra. It is set in onNewIntent and reset
     * to -1 once showActivityInTab has sent it.
     */
    private int pendingIndex;
    public BadgeView messageBadge;
    /**
     * Key of the tab last shown: youpin, forum, search or profile. finish reads it to decide
     * whether back switches tabs or starts the exit step.
     */
    private String currentPage;
    /**
     * Set only by the second back press, so that the recursive finish call falls through to
     * super.finish.
     */
    private boolean exiting;
    private Handler handler = new Handler();
    AppPrefs prefsHolder;
    private ProductDataCache cacheManager;
    /**
     * Wall-clock time at onCreate. InitTask subtracts the time elapsed since then from the splash
     * duration.
     */
    private long startTime;
    ImageView splashImage;
    TextView jumpOverView;
    public RelativeLayout rootLayout;
    public int messageCount;
    /**
     * Set in onDestroy so that an InitTask result arriving later does not route intents or
     * schedule work for a destroyed activity.
     */
    private boolean destroyed;
    /**
     * Makes the body of enterHome run at most once, however many times it is called.
     */
    private boolean initialized;
    /**
     * Forum section sent to every tab activity. It starts at SectionListAdapter.headerCount and is
     * changed only by a forum page intent.
     */
    private int sectionIndex = SectionListAdapter.headerCount;
    private BroadcastReceiver resultReceiver = new ShareReceiver(this);
    private TabBar tabBar;
    private FrameLayout fragmentContainer;
    private LocalActivityManager localActivityManager;
    private CoinView coinView;
    /**
     * True from the first back press on youpin until either the exit or resetBackPressed clears
     * it.
     */
    boolean backPressed;
    private Runnable exitRunnable;

    /**
     * handleIntent reads the page and section_index extras, so this opens the forum tab at section
     * 0.
     */
    public static void openForum(Activity activity) {
    	Intent intent = new Intent(activity, Home.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("page", "forum");
		intent.putExtra("section_index", 0);
		activity.startActivity(intent);
    }

    /**
     * No section_index is sent, so sectionIndex keeps its current value when youpin opens.
     */
    public static void openYoupin(Activity activity) {
		Intent intent = new Intent(activity, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("page", "youpin");
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        prefsHolder = AppPrefs.getInstance(getApplicationContext());
        cacheManager = ProductDataCache.getInstance(getApplicationContext());
        startTime = System.currentTimeMillis();

        // Sets the static MochaApi.context to the application context rather than this activity,
        // so holding it does not keep the activity alive. The signing code of every request below
        // reads it as WebServiceHelper's, which nothing else has set when Home starts first.
        MochaApi.context = getApplicationContext();
        WebServiceHelper.setAppContext(MochaApi.context);

        // The splash fetched here is only cached for the next launch. This launch shows whatever
        // an earlier run saved under splashModel.
        new SplashFetchTask(getApplicationContext()).execute();
        splashImage = (ImageView) findViewById(R.id.local_splash);
        jumpOverView = (TextView) findViewById(R.id.jump_over);
        jumpOverView.setOnClickListener(new HomeClickListener(this));

        SplashListModel splashModel = (SplashListModel) cacheManager.loadFromPrefs("splashModel", SplashListModel.class);
        // A missing or expired cached splash leaves the layout's default image. The ad exposure is
        // logged before the drawable lookup, so it is logged even when the image is not in the
        // cache.
        if (splashModel != null && !isExpired(splashModel.expireTime)) {
            MochaApi.logAdExposure(splashModel.getCpmURL(), "闪屏页", getApplicationContext());
            Drawable drawable = ImageCache.getCachedDrawable(splashModel.picURL, getApplicationContext());
            if (drawable != null) {
                jumpOverView.setVisibility(View.VISIBLE);
                splashImage.setImageDrawable(drawable);
                if (splashModel != null) {
                    splashImage.setOnClickListener(new SplashClickListener(this, splashModel));
                }
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("wxshare_result");
        // Adds the category Home to the filter. A wxshare_result broadcast carrying any category
        // outside this filter is not delivered to resultReceiver.
        filter.addCategory(getClass().getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, filter);
        }

        UmengUpdateAgent.update(this);

        rootLayout = (RelativeLayout) findViewById(R.id.root);

        tabBar = (TabBar) findViewById(R.id.tabbar);
        tabBar.setOnTabClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        coinView = (CoinView) findViewById(R.id.coin_view);

        messageBadge = (BadgeView) findViewById(R.id.tab_message_badge);
        messageBadge.hide();

        // InitTask leads to enterHome. ProductLoadTask only decides the red dot on the found tab.
        new InitTask().execute();
        new ProductLoadTask(this, new Dialog(this)).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        prefetchData();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Read before handleIntent so that the tab opened for this intent receives the index. The
        // value is -1 when the extra is absent.
        pendingIndex = intent.getIntExtra("index", -1);
        handleIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Set before anything else so that an InitTask.onPostExecute queued on the main thread
        // after this point sees it and does nothing.
        destroyed = true;
        // unregisterReceiver throws if the receiver is not registered. The catch makes sure
        // super.onDestroy still runs.
        try {
            unregisterReceiver(resultReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void finish() {
        // From any tab other than youpin, back switches to youpin. On youpin, the first press
        // shows a toast and posts exitRunnable for 2500 ms later. A second press sets exiting and
        // calls finish again, which then reaches super.finish.
        if (exiting) {
            super.finish();
        } else if (!"youpin".equals(currentPage)) {
            tabBar.onClick(findViewById(R.id.tab_youpin));
        } else {
            // Removing the pending callback before posting again keeps at most one exitRunnable
            // queued. The same instance is reused, so removeCallbacks finds it.
            if (exitRunnable != null) {
                handler.removeCallbacks(exitRunnable);
            }

            if (exitRunnable == null) {
                exitRunnable = new HomeUpdateTask(this);
            }

            if (backPressed) {
                exiting = true;
                finish();
            } else {
                backPressed = true;
                handler.postDelayed(exitRunnable, 2500);
                ToastUtil.showShortToast(this, "再次点击退出抹茶");
            }
        }
    }

    /**
     * showActivityInTab sets FLAG_ACTIVITY_SINGLE_TOP, so an activity already running under the
     * same page id gets the new intent instead of being recreated.
     */
    @Override
    public final void onYoupin() {
        showActivityInTab("youpin", SelectedActivity.class.getName());
    }

    @Override
    public final void onForum() {
        showActivityInTab("forum", ForumActivity.class.getName());
    }

    @Override
    public final void onSearch() {
        showActivityInTab("search", FoundMainActivity.class.getName());
    }

    @Override
    public final void onProfile() {
        // Refreshes the message count on each profile visit, as onResume does, before the profile
        // tab is shown.
        prefetchData();
        showActivityInTab("profile", NewProfileActivity.class.getName());
    }

    /**
     * Selects tabs by clicking the TabBar's own views, so the same path as a user tap runs. A
     * missing page extra opens youpin, while an unknown page value opens nothing. Only the forum
     * branch changes sectionIndex, falling back to headerCount when the extra is absent.
     */
    private void handleIntent(Intent intent) {
        String page = intent.getStringExtra("page");
        if (page == null) {
            tabBar.onClick(findViewById(R.id.tab_youpin));
        } else if (page.equals("forum")) {
            sectionIndex = intent.getIntExtra("section_index", SectionListAdapter.headerCount);
            tabBar.onClick(findViewById(R.id.tab_forum));
        } else if (page.equals("search")) {
            tabBar.onClick(findViewById(R.id.tab_search));
        } else if (page.equals("profile")) {
            tabBar.onClick(findViewById(R.id.tab_profile));
        } else if (page.equals("youpin")) {
            tabBar.onClick(findViewById(R.id.tab_youpin));
        }
    }

    /**
     * Every tab intent carries the current pendingIndex, messageCount and sectionIndex. Because
     * pendingIndex is reset to -1 at the end, only the first tab shown after onNewIntent sees it.
     * The started activity's decor view replaces whatever the container held.
     */
    private void showActivityInTab(String page, String className) {
        currentPage = page;
        Intent intent = new Intent();
        intent.setClassName(getApplicationContext(), className);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("index", pendingIndex);
        intent.putExtra("from_home", true);
        intent.putExtra("message_count", messageCount);
        intent.putExtra("section_index", sectionIndex);

        if (localActivityManager == null) {
            localActivityManager = getLocalActivityManager();
        }
        Window window = localActivityManager.startActivity(page, intent);
        View view = window.getDecorView();
        fragmentContainer.removeAllViews();
        fragmentContainer.addView(view);

        pendingIndex = -1;
    }

    @SuppressLint("SimpleDateFormat")
    private static boolean isExpired(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowTime = new Date(System.currentTimeMillis());
        try {
            Date endTime = sdf.parse(time);
            if (nowTime.getTime() >= endTime.getTime()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The MochaBillSyncTask runs on a new thread, not on the main thread.
     */
    static void startBackgroundTask(Home home, String first, String second) {
        new Thread(new MochaBillSyncTask(home, first, second)).start();
    }

    static void sendMessageCountBroadcast(Home home, int count) {
        Intent intent = new Intent();
        intent.setAction("action_update_message_count");
        intent.putExtra("message_count", count);
        home.sendBroadcast(intent);
    }

    /**
     * Always returns false. Clearing the flag makes the next back press on youpin start the toast
     * step again instead of exiting.
     */
    static boolean resetBackPressed(Home home) {
        home.backPressed = false;
        return false;
    }

    /**
     * Each call starts a new thread, so runs started from onResume and onProfile can overlap.
     */
    private void prefetchData() {
        new Thread(new MessageCountTask(this)).start();
    }

    /**
     * Fills the shared ProductDataCache off the main thread. Then, on the main thread, it routes
     * the launch intent and decides how much longer the splash stays.
     */
    final class InitTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected final Void doInBackground(Void... params) {
            ProductDataCache cacheManager = Home.this.cacheManager;

            // The product library is loaded from prefs first, then from the bundled asset, which
            // is also saved to prefs. Before that, a background sync starts when the last sync is
            // more than seven days old and Wi-Fi is connected.
            if (cacheManager.productLib == null) {
                SharedPreferences sp = cacheManager.context.getSharedPreferences(ProductDataCache.prefsName, Context.MODE_PRIVATE);
                // A missing lib_sync_time reads as "0", so the first run always counts as stale. A
                // non-numeric stored value throws NumberFormatException out of doInBackground.
                String syncTimeStr = sp.getString("lib_sync_time", "0");
                long syncTime = Long.parseLong(syncTimeStr);
                // 7*24*60*60*1000 is 604800000 ms, which fits in an int, so the int product does
                // not overflow before the comparison with the long difference.
                if (System.currentTimeMillis() - syncTime > 7 * 24 * 60 * 60 * 1000 && CommonUtils2.isWifiConnected(cacheManager.context)) {
                    new Thread(new ProductLibSyncTask(cacheManager)).start();
                }

                if (cacheManager.productLib == null) {
                    cacheManager.productLib = (ProductLib) cacheManager.loadFromPrefs(ProductDataCache.productLibKey, ProductLib.class);
                }

                if (cacheManager.productLib == null) {
                    cacheManager.productLib = (ProductLib) cacheManager.loadAssetJson(ProductDataCache.productLibKey, ProductLib.class);
                    cacheManager.saveToPrefs(ProductDataCache.productLibKey, cacheManager.productLib);
                }
            }

            if (cacheManager.forumSections == null || cacheManager.forumSections.size() <= 0) {
                // Forum sections are read from prefs first. If nothing is stored and Wi-Fi is up,
                // they are synced on this thread; otherwise a ForumSyncTask thread is started. If
                // they are still null, the bundled assets are loaded and saved under forum, but
                // only when non-empty.
                cacheManager.forumSections = cacheManager.loadForumSectionsFromPrefs();

                if (cacheManager.forumSections == null && CommonUtils2.isWifiConnected(cacheManager.context)) {
                    cacheManager.syncForumSections();
                } else {
                    new Thread(new ForumSyncTask(cacheManager)).start();
                }

                if (cacheManager.forumSections == null) {
                    cacheManager.forumSections = cacheManager.loadForumSectionsFromAssets();
                    if (cacheManager.forumSections != null && cacheManager.forumSections.size() > 0) {
                        cacheManager.saveToPrefs("forum", cacheManager.forumSections);
                    }
                }
            }

            if (cacheManager.youPinSync == null) {
                // Fetched over the network for the current uid on this background thread, before
                // loadYouPinSync runs.
                cacheManager.youPinSync = MochaApi.syncYouPin(cacheManager.accountStore.getUid());

                cacheManager.loadYouPinSync();
            }

            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            if (!destroyed) {
                handleIntent(getIntent());
                long currentTime = System.currentTimeMillis();
                // The splash lasts 3000 ms unless the online config value homeSplashTime overrides
                // it. A value that fails to parse is reported and the default is kept.
                long splashTime = 3000;
                String timeStr = MobclickAgent.getConfigParams(Home.this, "homeSplashTime");
                if (timeStr != null) {
                    try {
                        splashTime = Long.parseLong(timeStr);
                    } catch (Exception ex) {
                        String msg = "Failed to parse splashTime = " + timeStr + ExceptionFormatter.formatException(ex);
                        MochaApi.reportError(msg);
                    }
                }

                // Example: with splashTime 3000 and 1200 ms already spent, wait is 1800 and
                // HomeRefreshTask is posted for then. At 3000 ms or more, enterHome runs at once.
                long wait = splashTime - (currentTime - startTime);
                if (currentTime - startTime < splashTime) {
                    handler.postDelayed(new HomeRefreshTask(Home.this), wait);
                } else {
                    enterHome();
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Caches the first welcome entry for the next launch. An unexpired entry has its image
     * preloaded and is saved under splashModel. An empty or missing list, a null first entry, or
     * an expired entry saves null, which clears the cached splash.
     */
    final class SplashFetchTask extends JsonRequestTask {
        protected SplashFetchTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            return MochaApi.getWelcome(prefsHolder.getUid());
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        /**
         * Error codes are ignored, so the splash cached earlier stays for the next launch.
         */
        @Override
        protected final void onErrorCode(int code) {
        }

        @Override
        protected final void onSuccess2(Object data) {
            SplashModel welcomeDataModel = (SplashModel) data;
            if (welcomeDataModel != null && welcomeDataModel.welcomeList != null) {
                List<SplashListModel> splashList = welcomeDataModel.welcomeList;
                if (splashList.size() == 0 || splashList.get(0) == null) {
                    cacheManager.saveToPrefs("splashModel", (Object) null);
                    return;
                }
                SplashListModel splashModel = splashList.get(0);
                if (splashModel != null) {
                    if (!isExpired(splashModel.expireTime)) {
                        ImageCache.preload(splashModel.picURL, getApplicationContext());
                        cacheManager.saveToPrefs("splashModel", splashModel);
                    } else {
                        cacheManager.saveToPrefs("splashModel", (Object) null);
                    }
                }
            } else {
                cacheManager.saveToPrefs("splashModel", (Object) null);
            }
        }

        @Override
        protected final Type getResultType() {
            return SplashModel.class;
        }
    }

    /**
     * Loads the explore list and turns the found-tab red dot on or off according to
     * FoundRedDotUtil.hasAnyNewUpdate. Error codes leave the dot unchanged.
     */
    final class ProductLoadTask extends JsonRequestTask {

        protected ProductLoadTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final void onSuccess2(Object data) {
            List products = (List) data;
            boolean hasAnyNewUpdate = FoundRedDotUtil.hasAnyNewUpdate(products, prefsHolder);
            setTabMessageVisible(hasAnyNewUpdate);
        }

        @Override
        protected final void onErrorCode(int code) {
        }

        @Override
        protected final Type getResultType() {
            return new FoundInfoListToken(this).getType();
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            return MochaApi.getExplore(prefsHolder.getUid());
        }

    }

    final void enterHome() {
        if (!initialized) {
            initialized = true;

            AppPrefs prefs = prefsHolder;
            // The preferences handle is created once on the shared AppPrefs instance, so later
            // readers reuse it.
            if (prefs.preferences == null) {
                prefs.preferences = MultiprocessPreferences.a(prefs.context);
            }
            // When the first_use check passes, the editor calls run, GuideActivity opens and
            // RefreshBadgeTask is posted one second later. Otherwise showNewcomerGuide runs.
            // HideLoadingTask is posted 600 ms later in both cases.
            if (prefs.preferences.a("first_use")) {
                MultiprocessPreferences.a_2 editor = prefs.preferences.a();
                editor.a("first_use");
                editor.a();
                startActivity(new Intent(this, GuideActivity.class));

                handler.postDelayed(new RefreshBadgeTask(this), 1000);
            } else {
                showNewcomerGuide();
            }

            handler.postDelayed(new HideLoadingTask(this), 600);
        }
    }

    final void showNewcomerGuide() {
        if (prefsHolder != null) {
            AppPrefs prefs = prefsHolder;
            if (prefs.preferences == null) {
                prefs.preferences = MultiprocessPreferences.a(prefs.context);
            }
            // When the new_comer check passes, an overlay with background trans_50 fills
            // rootLayout and holds the guide image. The overlay is clickable, so taps do not reach
            // the views beneath, and it is handed to DismissBannerListener.
            if (prefs.preferences.a("new_comer")) {
                MultiprocessPreferences.a_2 editor = prefs.preferences.a();
                editor.a("new_comer");
                editor.a();

                if (prefsHolder != null && rootLayout != null) {
                    RelativeLayout frameLayout = new RelativeLayout(getApplicationContext());
                    frameLayout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.trans_50));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                    rootLayout.addView(frameLayout, layoutParams);

                    ImageView guideView = new ImageView(getApplicationContext());
                    guideView.setId(R.id.guide_view);
                    guideView.setImageResource(R.drawable.new_guide_tips);
                    RelativeLayout.LayoutParams guideParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The image sits 20 dp from the left, with its top at half the screen height
                    // minus 100 px. On a 1920 px tall screen, that is 860.
                    guideParams.setMargins(CommonUtils2.dipToPx(this, 20.0F), CommonUtils2.getScreenHeight(getApplicationContext()) / 2 - 100, 0, 0);
                    // The image is pinned to the overlay's top, so its top margin alone fixes its
                    // height.
                    guideParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    frameLayout.addView(guideView, guideParams);

                    frameLayout.setClickable(true);
                    frameLayout.setOnClickListener(new DismissBannerListener(this, frameLayout));
                }
            }
        }
    }

    public final void updateCoin(MochaBillModel billModel) {
        coinView.showBill(billModel);
    }

    public final void setCoinVisible(boolean visible) {
        if (coinView != null) {
            if (visible) {
                coinView.setVisibility(View.VISIBLE);
            } else {
                coinView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the red dot of the TabBar's found tab. tabBar is set in onCreate before
     * either task can call this.
     */
    public final void setTabMessageVisible(boolean visible) {
        TabView tabView = tabBar.searchTab;
        if (visible) {
            tabView.dotView.setVisibility(View.VISIBLE);
        } else {
            tabView.dotView.setVisibility(View.GONE);
        }
    }

}

package com.garrofen.mocha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.forum.post.ChooseProducts;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.ProductLib;
import com.garrofen.mocha.model.SplashListModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.server.ServerTest;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Server;

/** The legacy Home started as the launcher of its generation, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerTest.startStandIn();
    }

    @AfterClass
    public static void stopServer() {
        ServerTest.stopStandIn(server);
    }

    /** Signed out again, or App's start in the next test resumes the session. */
    @After
    public void logOut() {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    /**
     * Robolectric (SDK 35) can't start an ActivityGroup's child activities (README), so InitTask's
     * showing of the first tab fails here; everything else runs on.
     */
    private static void unlessTheTabHost(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            if (!Arrays.toString(e.getStackTrace()).contains("LocalActivityManager")) {
                throw e;
            }
        }
    }

    @Test
    public void aColdStartCachesTheServedSplashAndShowsTheLabelledTabBar() throws Exception {
        // a cold start: nothing has made an ApiManager yet, and no splash is cached
        WebServiceHelper.setAppContext(null);
        ProductDataCache cache = ProductDataCache.getInstance(RuntimeEnvironment.getApplication());
        cache.saveToPrefs("splashModel", (Object) null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());

        ActivityController<Home> controller = Robolectric.buildActivity(Home.class);
        unlessTheTabHost(controller::setup);
        SplashListModel splash = null;
        for (int i = 0; i < 200 && splash == null; i++) {
            Thread.sleep(25);
            unlessTheTabHost(shadowOf(Looper.getMainLooper())::idle);
            splash = (SplashListModel) cache.loadFromPrefs("splashModel", SplashListModel.class);
        }
        assertNotNull(splash);
        assertEquals("http://api.app.example/pic/splash1.jpg", splash.picURL);
        // in the time format that Home checks a cached splash's expiry by
        assertTrue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(splash.expireTime).getTime() > System.currentTimeMillis());

        int[] tabs = {R.id.tab_youpin, R.id.tab_forum, R.id.tab_search, R.id.tab_profile};
        String[] labels = {"优品", "茶社", "发现", "我的"};
        int left = -1;
        for (int i = 0; i < tabs.length; i++) {
            View tab = controller.get().findViewById(tabs[i]);
            assertEquals(labels[i], ((TextView) tab.findViewById(R.id.name)).getText().toString());
            assertTrue(labels[i], tab.getLeft() > left);
            left = tab.getLeft();
        }
    }

    /** Whether a visible, laid out view of the tree shows the text. */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(25);
            unlessTheTabHost(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
        }
    }

    @Test
    public void onWifiTheStartSyncsTheProductLibraryThatThePostComposersChooserLists() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> replies = new ArrayList<>();
        ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack() {
            @Override public void onTaskSuccess(Object data) { replies.add(data); }
            @Override public void onTaskFailed(GsonModel result) { replies.add(result); }
            @Override public void onTaskFinish() { }
        };
        ApiManager.getInstance(context).getVerifyCode(callBack, "13800000001");
        for (int i = 0; i < 200 && replies.isEmpty(); i++) idle(1);
        ApiManager.getInstance(context).loginByPhone("13800000001", server.sentCode("13800000001"), "", callBack);
        for (int i = 0; i < 200 && replies.size() < 2; i++) idle(1);
        PreferenceStore.getInstance(context).saveUser((UserModel) replies.get(1));
        // a start on Wi-Fi a week after the first: the bundled library kept, its sync due (the sync alone writes the library then)
        ProductDataCache cache = ProductDataCache.getInstance(context);
        cache.productLib = null;
        cache.saveToPrefs(ProductDataCache.productLibKey, cache.loadAssetJson(ProductDataCache.productLibKey, ProductLib.class));
        // the network as the cache's context (the first one it was given) sees it
        ConnectivityManager connectivity = (ConnectivityManager) cache.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<Home> home = Robolectric.buildActivity(Home.class);
        unlessTheTabHost(home::setup);
        // until the library is synced and Home's start has ended (InitTask's onPostExecute shows the first tab)
        SharedPreferences data = cache.context.getSharedPreferences(ProductDataCache.prefsName, 0);
        for (int i = 0; i < 200 && (!data.contains("lib_sync_time") || !home.get().findViewById(R.id.tab_youpin).isSelected()); i++) idle(1);

        // the composer's add-product button starts the chooser so; its library title shows the library's products
        ChooseProducts chooser = Robolectric.buildActivity(ChooseProducts.class, new Intent(context, ChooseProducts.class)).setup().get();
        idle(40);
        chooser.findViewById(R.id.title_right_text).performClick();
        idle(40);
        assertTrue(shows(chooser.getWindow().getDecorView(), "Hydrating serum"));
        assertTrue(shows(chooser.getWindow().getDecorView(), "129\u5143"));
        chooser.findViewById(R.id.tab_type_layout).performClick();
        idle(10);
        assertTrue(shows(chooser.getWindow().getDecorView(), "Serums(0)"));
    }
}

package com.garrofen.mocha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.model.SplashListModel;
import com.garrofen.mocha.web.WebServiceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Map;

import stub.server.Server;

/** The legacy Home started as the launcher of its generation, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(0);
        for (Map.Entry<Object, Object> e : server.proxyProperties().entrySet()) {
            System.setProperty((String) e.getKey(), (String) e.getValue());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        for (Object key : server.proxyProperties().keySet()) {
            System.clearProperty((String) key);
        }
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
}

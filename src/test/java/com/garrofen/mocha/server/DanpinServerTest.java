package com.garrofen.mocha.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.selected.danpin.DanPinInfoModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Server;

/** The stand-in's single products (danpins), driven through the legacy client (MochaApi) as ServerTest drives the others. */
@RunWith(RobolectricTestRunner.class)
public class DanpinServerTest {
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

    private SSLSocketFactory jvmHttps;

    /** The sign-in goes over HTTPS, which gets the stand-in's trust store (see ServerTest). */
    @Before
    public void trustTheStandIn() throws Exception {
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            trustStore.load(in, System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trustStore);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        jvmHttps = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    @After
    public void logOut() {
        HttpsURLConnection.setDefaultSSLSocketFactory(jvmHttps);
        PreferenceStore.getInstance(context).clearAll();
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<Object>();

    private final ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack() {
        @Override
        public void onTaskSuccess(Object data) {
            events.add(data);
        }

        @Override
        public void onTaskFailed(GsonModel result) {
            events.add(result);
        }

        @Override
        public void onTaskFinish() {
        }
    };

    private Object next() throws InterruptedException {
        int wanted = events.size() + 1;
        for (int i = 0; i < 200 && events.size() < wanted; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.get(wanted - 1);
    }

    @Test
    public void aLikedSingleProductShowsItsNewLiker() throws Exception {
        ApiManager api = ApiManager.getInstance(context);
        api.getVerifyCode(callBack, "13800000002");
        next();
        api.loginByPhone("13800000002", server.sentCode("13800000002"), "", callBack);
        PreferenceStore.getInstance(context).saveUser((UserModel) next());

        MochaApi.likeDanpin(null, 2, 1, true);
        DanPinInfoModel info = (DanPinInfoModel) WebServiceHelper.parseResponse(MochaApi.getDanpinInfo(2, 1), DanPinInfoModel.class);
        assertEquals(2, info.getMochaUserLikeCount());
        assertTrue(info.isILike());
        assertEquals(2, info.getLikeList().get(0).getId());
    }
}

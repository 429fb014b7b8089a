package com.garrofen.mocha.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.awards.SendPacketModel;
import com.garrofen.mocha.model.live.LiveIntimacyModel;
import com.garrofen.mocha.web.ApiManager;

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

/** Live rooms in the backend's stand-in: a recharged balance buys red packets, which rank their sender among the anchor's fans. */
@RunWith(RobolectricTestRunner.class)
public class LiveServerTest {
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

    /**
     * The JVM keeps the HTTPS trust of its first HTTPS request (App's start may have made one before
     * the stand-in's trust store was set), so HTTPS is given that trust store here as well.
     */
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

    /** Signed out again, or App's start in the next test resumes the session. */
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

    /** The result of the next reply: its data, or the GsonModel of an error. */
    private Object next() throws InterruptedException {
        int wanted = events.size() + 1;
        for (int i = 0; i < 200 && events.size() < wanted; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.get(wanted - 1);
    }

    private void logIn(String phone) throws InterruptedException {
        ApiManager api = ApiManager.getInstance(context);
        api.getVerifyCode(callBack, phone);
        next();
        api.loginByPhone(phone, server.sentCode(phone), "", callBack);
        PreferenceStore.getInstance(context).saveUser((UserModel) next());
    }

    @Test
    public void aRedPacketFromTheBalanceRanksItsSenderAmongTheAnchorsFans() throws Exception {
        logIn("13800000002");
        ApiManager api = ApiManager.getInstance(context);
        api.sendPacket(callBack, 3, 2, 3);
        assertEquals("balance too low", ((GsonModel) next()).data.getAsString());
        api.recharge(callBack, 1, 12);
        next();
        api.sendPacket(callBack, 3, 2, 3);
        SendPacketModel sent = (SendPacketModel) next();
        assertEquals(2.0, sent.balance, 0.001);
        assertEquals(15, sent.totalBarrageCount);
        api.getTotalIntimacyList(callBack, 3, 0);
        LiveIntimacyModel ranks = (LiveIntimacyModel) next();
        assertEquals("Mei", ranks.fansList.get(0).user.name);
        assertEquals(130, ranks.curUser.intimacyValue);
        assertEquals(190, ranks.liveUser.intimacyValue);
    }
}

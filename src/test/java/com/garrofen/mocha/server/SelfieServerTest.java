package com.garrofen.mocha.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.web.ApiManager;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Server;

/** Selfies in the backend's stand-in, through the older screens' client (MochaApi). */
@RunWith(RobolectricTestRunner.class)
public class SelfieServerTest {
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

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void logOut() {
        PreferenceStore.getInstance(context).clearAll();
    }

    /** The data of a code 0 reply. */
    private static String data(String reply) throws Exception {
        JSONObject json = new JSONObject(reply);
        assertEquals(reply, 0, json.getInt("code"));
        return json.getString("data");
    }

    @Test
    public void aScoreCountsInTheSelfieOnce() throws Exception {
        ApiManager.getInstance(context); // gives the signing helper its context, as the app's screens do
        MochaApi.postEncoded("http://api.app.example/user/phone/code", "{\"phone\":\"13800000003\"}");
        String user = MochaApi.postEncoded("http://api.app.example/user/add/phone",
                "{\"phone\":\"13800000003\",\"code\":\"" + server.sentCode("13800000003") + "\"}");
        PreferenceStore.getInstance(context).saveUser(JsonUtil.fromJson(data(user), UserModel.class));

        MochaApi.scoreSelfieEntry("", 3, 2, 90);
        SelfieListModel selfie = JsonUtil.fromJson(data(MochaApi.getSelfieInfo("", 3, 2)), SelfieListModel.class);
        assertEquals(2, selfie.getScoreCount());
        assertEquals("80.0", selfie.getScore());
        assertTrue(selfie.isScore());
        assertEquals(1, new JSONObject(MochaApi.scoreSelfieEntry("", 3, 2, 50)).getInt("code"));
    }
}

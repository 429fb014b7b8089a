package com.garrofen.mocha.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.web.ApiManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Server;

/** The legacy app wall of the stand-in, through MochaApi: a claimed reward marks its app completed, once. */
@RunWith(RobolectricTestRunner.class)
public class AppWallServerTest {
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
    public void aClaimedRewardMarksItsAppCompleted() throws Exception {
        ApiManager api = ApiManager.getInstance(context);
        api.getVerifyCode(callBack, "13800000004");
        next();
        api.loginByPhone("13800000004", server.sentCode("13800000004"), "", callBack);
        PreferenceStore.getInstance(context).saveUser((UserModel) next());
        int uid = PreferenceStore.getInstance(context).getUid();

        JsonObject reward = new JsonParser().parse(MochaApi.claimAppWallReward("", uid, 2)).getAsJsonObject();
        assertEquals(30, reward.getAsJsonObject("data").get("mochaValue").getAsInt());
        JsonObject list = new JsonParser().parse(MochaApi.getAppWallList("", uid, 0)).getAsJsonObject();
        assertEquals(true, list.getAsJsonArray("data").get(1).getAsJsonObject().get("isCompleted").getAsBoolean());
        assertEquals(1, new JsonParser().parse(MochaApi.claimAppWallReward("", uid, 2)).getAsJsonObject().get("code").getAsInt());
        PreferenceStore.getInstance(context).clearAll();
    }
}

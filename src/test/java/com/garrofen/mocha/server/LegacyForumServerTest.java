package com.garrofen.mocha.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.forum.PostFloorModel;
import com.garrofen.mocha.model.forum.PostFloorReplyModel;
import com.garrofen.mocha.model.forum.PostModel;
import com.garrofen.mocha.model.forum.PostReplyModel;
import com.garrofen.mocha.model.forum.PostReplyRetModel;
import com.garrofen.mocha.model.forum.PostWriteRetModel;
import com.garrofen.mocha.model.forum.ReplyFloorModel;
import com.garrofen.mocha.model.forum.SectionInfoModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.web.ApiManager;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Server;

/** The legacy forum's sections, posts and floors in the backend's stand-in, through net.MochaApi. */
@RunWith(RobolectricTestRunner.class)
public class LegacyForumServerTest {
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

    /** The data of a reply read as the given type. */
    private static <T> T data(String reply, Type type) throws Exception {
        JSONObject json = new JSONObject(reply);
        assertEquals(json.optString("data"), 0, json.getInt("code"));
        return JsonUtil.fromJson(json.getString("data"), type);
    }

    @Test
    public void aWrittenPostAndItsRepliesShowInItsSectionAndFloors() throws Exception {
        logIn("13800000002");
        PostModel post = new PostModel();
        post.setSectionId(2);
        post.setTitle("Brushes or sponges?");
        post.setContent("For a liquid base, which gives the smoother finish?");
        int id = ((PostWriteRetModel) data(MochaApi.writePost(post), PostWriteRetModel.class)).getListPost().getId();
        SectionInfoModel section = data(MochaApi.getSectionBaseInfo(null, null, 2), SectionInfoModel.class);
        assertEquals("Brushes or sponges?", section.getPostList().get(0).getTitle());
        assertEquals("Mei", section.getPostList().get(0).getAuthorUser().getUserName());

        PostReplyModel reply = new PostReplyModel();
        reply.setPostId(id);
        reply.setContent("Sponge, damp");
        int floor = ((PostReplyRetModel) data(MochaApi.replyPost(reply), PostReplyRetModel.class)).getReplyFloor().getId();
        ReplyFloorModel floorReply = new ReplyFloorModel();
        floorReply.setPostId(id);
        floorReply.setFloorReplyId(floor);
        floorReply.setContent("Agreed");
        data(MochaApi.replyFloor(floorReply), PostFloorReplyModel.class);
        List<PostFloorModel> floors = data(MochaApi.getPostFloorOrder(2, 0, id, 1), new TypeToken<List<PostFloorModel>>() { }.getType());
        assertEquals("Sponge, damp", floors.get(0).getContent());
        assertEquals("Agreed", floors.get(0).getReplyList().get(0).getContent());
    }
}

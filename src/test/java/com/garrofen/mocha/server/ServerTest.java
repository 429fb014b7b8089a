package com.garrofen.mocha.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.LuckyDrawModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.awards.SendPacketModel;
import com.garrofen.mocha.model.coin.ExchangeListModel;
import com.garrofen.mocha.model.coin.ProductPrizeExchangeModel;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.model.community.PostDetailModel;
import com.garrofen.mocha.model.forum.PostFloorModel;
import com.garrofen.mocha.model.forum.PostFloorReplyModel;
import com.garrofen.mocha.model.forum.PostModel;
import com.garrofen.mocha.model.forum.PostReplyModel;
import com.garrofen.mocha.model.forum.PostReplyRetModel;
import com.garrofen.mocha.model.forum.PostWriteRetModel;
import com.garrofen.mocha.model.forum.ReplyFloorModel;
import com.garrofen.mocha.model.forum.SectionInfoModel;
import com.garrofen.mocha.model.freetry.FreeTryInfoModel;
import com.garrofen.mocha.model.freetry.FreeTryUserModel;
import com.garrofen.mocha.model.live.LiveIntimacyModel;
import com.garrofen.mocha.model.reply.ReplySourceContentModel;
import com.garrofen.mocha.model.selected.danpin.DanPinInfoModel;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.model.shopping.CreateOrderCommodityModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartModel;
import com.garrofen.mocha.model.shopping.order.OrderInfoModel;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.model.sign.PrizeRecordModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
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

/** The backend's stand-in, driven through the app's own clients via the JVM's proxy settings. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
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
    public void communityTabPagesPostsFromTheStore() throws Exception {
        ApiManager.getInstance(context).getCommunityNewData(0, callBack);
        List<FeedModel> page = (List<FeedModel>) next();
        assertEquals(3, page.size());
        assertEquals("Lina", page.get(0).dataPost.userInfo.name);

        ApiManager.getInstance(context).getCommunityNewData(3, callBack);
        assertEquals(2, ((GsonModel) next()).code);
    }

    @Test
    public void writesAreSeenByLaterReads() throws Exception {
        logIn("13800000003");
        ApiManager api = ApiManager.getInstance(context);
        ReplySourceContentModel reply = new ReplySourceContentModel();
        reply.setSourceID("2");
        reply.setSourceType(1);
        reply.setContent("The cushion wins for me");
        api.sourceReply(callBack, reply);
        next();
        api.getPostDetail(2, 0, callBack);
        PostDetailModel post = (PostDetailModel) next();
        assertEquals("The cushion wins for me", post.normalReplyList.get(0).content);
        assertEquals("Yan", post.normalReplyList.get(0).user.name);

        api.shoppingCartAdd(2, 22, 3, null, callBack);
        next();
        api.loadShoppingCartData(callBack);
        ShoppingCartModel cart = (ShoppingCartModel) next();
        assertEquals(3, cart.shippingTypeList.get(0).cartList.get(0).resultCount);
        api.shoppingCartAdd(2, 22, 6, null, callBack);
        assertEquals("only 8 in stock", ((GsonModel) next()).data.getAsString());
    }

    @Test
    public void freeTrialApplicationsShowInItsDetail() throws Exception {
        logIn("13800000002");
        ApiManager api = ApiManager.getInstance(context);
        api.applyFreeTry(2, "Oily skin, sunscreen every day", callBack);
        next();
        api.getFreeTryDetailData(2, callBack);
        FreeTryInfoModel info = (FreeTryInfoModel) next();
        assertEquals(1, info.freeTry.applyCount);
        assertEquals("Mei", info.applyReason.get(0).userName);
        api.applyFreeTry(2, "Again", callBack);
        assertEquals("already applied", ((GsonModel) next()).data.getAsString());
    }

    @Test
    public void aDrawnTrialPutsItsApplicantAmongTheWinners() throws Exception {
        logIn("13800000001");
        ApiManager api = ApiManager.getInstance(context);
        api.luckyDraw(callBack, 1);
        assertEquals(1, ((LuckyDrawModel) next()).awardType);
        api.userWonPrize(callBack, 1);
        assertEquals(1, ((List<FreeTryUserModel>) next()).get(0).userID);
        api.luckyDraw(callBack, 1);
        assertEquals(3, ((LuckyDrawModel) next()).awardType);
    }

    @Test
    public void aPaidOrderUsesItsCouponAndIsPaidOnce() throws Exception {
        logIn("13800000003");
        ApiManager api = ApiManager.getInstance(context);
        CreateOrderCommodityModel line = new CreateOrderCommodityModel();
        line.commodityID = 1;
        line.commodityPropValueID = 11;
        line.resultCount = 1;
        api.createOrder(0, 0, false, Collections.singletonList(line), callBack);
        int id = ((OrderInfoModel) next()).id;
        Coupon coupon = new Coupon();
        coupon.id = 3;
        api.pay(id, 1, null, Collections.singletonList(coupon), false, false, callBack);
        assertEquals(124f, ((PayParamsModel) next()).getOrderPrice(), 0.001f);
        api.loadOrderDetailData(id, callBack);
        assertEquals(2, ((OrderInfoModel) next()).orderStatus);
        api.pay(id, 1, null, null, false, false, callBack);
        assertEquals("order can't be paid", ((GsonModel) next()).data.getAsString());
    }

    @Test
    public void badRequestsGetTheAppsErrorCodes() throws Exception {
        ApiManager.getInstance(context).getPostDetail(99, 0, callBack);
        assertEquals(1, ((GsonModel) next()).code);
        PreferenceStore.getInstance(context).saveUser(new UserModel());
        ApiManager.getInstance(context).signIn(callBack);
        assertEquals(4, ((GsonModel) next()).code);
    }

    @Test
    public void olderClientsReadMessageCountsOverHttpAndHttps() throws Exception {
        logIn("13800000001");
        assertEquals(2, MochaApi.getMessageCount(1, null).getCount());
        assertEquals(2, WebServiceHelper.getMessageCount().getCount());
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

    @Test
    public void aLikedSingleProductShowsItsNewLiker() throws Exception {
        logIn("13800000002");

        MochaApi.likeDanpin(null, 2, 1, true);
        DanPinInfoModel info = (DanPinInfoModel) WebServiceHelper.parseResponse(MochaApi.getDanpinInfo(2, 1), DanPinInfoModel.class);
        assertEquals(2, info.getMochaUserLikeCount());
        assertTrue(info.isILike());
        assertEquals(2, info.getLikeList().get(0).getId());
    }

    @Test
    public void anExchangedPrizeCostsItsCoinsAndShowsInTheRecords() throws Exception {
        logIn("13800000002");

        ProductPrizeExchangeModel exchange = (ProductPrizeExchangeModel) WebServiceHelper.parseResponse(
                MochaApi.exchangePrize(2, null, 1), ProductPrizeExchangeModel.class);
        assertEquals(0, exchange.getResultStatus());
        ExchangeListModel coins = (ExchangeListModel) WebServiceHelper.parseResponse(MochaApi.getUserMochaValue(2, null), ExchangeListModel.class);
        assertEquals(240, coins.getMochaValue());
        assertEquals(4, coins.getPrizeList().get(0).getExchangeStatus());
        PrizeRecordModel records = (PrizeRecordModel) WebServiceHelper.parseResponse(MochaApi.getPrizeRecordList(null, null, 0), PrizeRecordModel.class);
        assertEquals("Hydrating serum 30ml", records.getOrderList().get(0).getPrizeInfo());
        assertEquals(4, ((ProductPrizeExchangeModel) WebServiceHelper.parseResponse(
                MochaApi.exchangePrize(2, null, 1), ProductPrizeExchangeModel.class)).getResultStatus());
    }

    @Test
    public void aScoreCountsInTheSelfieOnce() throws Exception {
        logIn("13800000003");
        MochaApi.scoreSelfieEntry("", 3, 2, 90);
        SelfieListModel selfie = data(MochaApi.getSelfieInfo("", 3, 2), SelfieListModel.class);
        assertEquals(2, selfie.getScoreCount());
        assertEquals("80.0", selfie.getScore());
        assertTrue(selfie.isScore());
        assertEquals(1, new JSONObject(MochaApi.scoreSelfieEntry("", 3, 2, 50)).getInt("code"));
    }

    @Test
    public void aWriteLandsWhileAnotherRequestsBodyIsStillOnItsWay() throws Exception {
        logIn("13800000004");
        int uid = PreferenceStore.getInstance(context).getUid();
        try (Socket slow = new Socket("127.0.0.1", server.port())) {
            slow.getOutputStream().write(("POST http://api.app.example/front/event HTTP/1.1\r\nHost: api.app.example\r\n"
                    + "Content-Type: application/x-www-form-urlencoded\r\nContent-Length: 20\r\n\r\nuid=3").getBytes(StandardCharsets.ISO_8859_1));
            slow.getOutputStream().flush();
            Thread.sleep(300);
            long start = System.currentTimeMillis();
            assertEquals(0, new JSONObject(MochaApi.scoreSelfieEntry("", uid, 1, 90)).getInt("code"));
            assertTrue(System.currentTimeMillis() - start < 5000);
        }
        assertEquals(3, ((SelfieListModel) data(MochaApi.getSelfieInfo("", uid, 1), SelfieListModel.class)).getScoreCount());
    }

    @Test
    public void aClaimedRewardMarksItsAppCompleted() throws Exception {
        logIn("13800000004");
        int uid = PreferenceStore.getInstance(context).getUid();

        JsonObject reward = new JsonParser().parse(MochaApi.claimAppWallReward("", uid, 2)).getAsJsonObject();
        assertEquals(30, reward.getAsJsonObject("data").get("mochaValue").getAsInt());
        JsonObject list = new JsonParser().parse(MochaApi.getAppWallList("", uid, 0)).getAsJsonObject();
        assertEquals(true, list.getAsJsonArray("data").get(1).getAsJsonObject().get("isCompleted").getAsBoolean());
        assertEquals(1, new JsonParser().parse(MochaApi.claimAppWallReward("", uid, 2)).getAsJsonObject().get("code").getAsInt());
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

/*
 * Drives the stub Server through the app's own API clients: ApiManager with its callbacks, and the
 * string-returning MochaApi and WebServiceHelper. It also drives real screens under Robolectric.
 * The server starts once per class. Its proxy properties and a trust store for its HTTPS go into
 * the JVM, so the app's requests reach it. ApiManager results collect in events, and next() runs
 * the main looper until the next one arrives. logIn signs a phone in with the code the server
 * recorded. startStandIn, stopStandIn, trustTheStandIn and logOut are public, and ScreensTest
 * reuses them.
 */
package com.garrofen.mocha.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.AddLinkResultModel;
import com.garrofen.mocha.model.ReportPageModel;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.letter.LetterPayInfoModel;
import com.garrofen.mocha.model.letter.LetterPayModel;
import com.garrofen.mocha.model.letter.skintest.SkinTestModel;
import com.garrofen.mocha.model.postphoto.PostPhotoDetail;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.LuckyDrawModel;
import com.garrofen.mocha.model.UserLinkModel;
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
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.model.freetry.FreeTryInfoModel;
import com.garrofen.mocha.model.freetry.FreeTryUserModel;
import com.garrofen.mocha.model.gobuy.BuyProInfoModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.live.LiveHomeModel;
import com.garrofen.mocha.model.live.LiveIntimacyModel;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.model.newprofile.NewUserProfileModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.model.manager.ConfirmNumberModel;
import com.garrofen.mocha.model.manager.ManageRequestModel;
import com.garrofen.mocha.model.manager.ManagerConfirmListModel;
import com.garrofen.mocha.model.manager.OperationHistoryListModel;
import com.garrofen.mocha.model.question.result.AnswerCommentModel;
import com.garrofen.mocha.model.reply.ReplySourceContentModel;
import com.garrofen.mocha.model.reply.SourceType;
import com.garrofen.mocha.model.selected.danpin.DanPinInfoModel;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.model.shopping.CreateOrderCommodityModel;
import com.garrofen.mocha.model.product.details.ProductCommentModel;
import com.garrofen.mocha.model.product.details.ProductDetailsModel;
import com.garrofen.mocha.model.shopping.cart.CartModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartModel;
import com.garrofen.mocha.model.shopping.order.MyOrderItemModel;
import com.garrofen.mocha.model.shopping.order.OrderInfoModel;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.model.shopping.order.PlaceOrderInfoModel;
import com.garrofen.mocha.model.sign.PrizeRecordModel;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.model.shopping.BoughtItemModel;
import com.garrofen.mocha.module.shopping.order.OrderDetailActivity;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;
import com.garrofen.mocha.product.details.ProductDetailsActivity;
import com.garrofen.mocha.shopping.order.MyOrderActivity;
import com.garrofen.mocha.shopping.order.OrderActivity;
import com.garrofen.mocha.sign.SignActivity;
import com.garrofen.mocha.forum.post.AddAtActivity;
import com.garrofen.mocha.forum.post.MakePostActivity;
import com.garrofen.mocha.module.live.LiveDetailActivity;
import com.garrofen.mocha.module.live.LivePlayBackActivity;
import com.garrofen.mocha.module.community.publish.PublishVideoActivity;
import com.garrofen.mocha.model.video.PublishVideoInfo;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.upload.UploaderFactory;
import com.garrofen.mocha.utils.upload.UrlUploadCallback;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Server;

/** The backend's stand-in, driven through the app's own clients via the JVM's proxy settings. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * A single server for the class. It is made in startServer and stopped in stopServer, and
     * every test shares its stored data, so tests use different users or records where writes
     * could collide.
     */
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = startStandIn();
    }

    @AfterClass
    public static void stopServer() {
        stopStandIn(server);
    }

    /** Starts the stand-in and points the JVM's proxy and trust settings at it. */
    public static Server startStandIn() throws Exception {
        // The properties the server reports are copied into System properties one by one. Keys and
        // values are cast to String, so a non-String entry would throw ClassCastException here.
        Server server = Server.start(0);
        for (Map.Entry<Object, Object> e : server.proxyProperties().entrySet()) {
            System.setProperty((String) e.getKey(), (String) e.getValue());
        }
        return server;
    }

    /** Stops the stand-in and clears those settings. */
    public static void stopStandIn(Server server) {
        server.stop();
        // Clears the same keys that startStandIn set, so later classes in the JVM no longer go
        // through the stopped server.
        for (Object key : server.proxyProperties().keySet()) {
            System.clearProperty((String) key);
        }
    }

    /**
     * The JVM's default HTTPS socket factory as it was before the test. logOut puts it back.
     */
    private SSLSocketFactory jvmHttps;

    /**
     * The JVM keeps the HTTPS trust of its first HTTPS request (App's start may have made one before
     * the stand-in's trust store was set), so HTTPS is given that trust store here as well.
     */
    @Before
    public void trustTheStandIn() throws Exception {
        // The path and password come from System properties that startStandIn sets. If either is
        // missing, getProperty returns null, and FileInputStream or toCharArray throws before any
        // test code runs.
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            trustStore.load(in, System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trustStore);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate. The trust managers accept what the loaded
        // store holds, and the null SecureRandom takes the default source.
        tls.init(null, trust.getTrustManagers(), null);
        // Saved before it is replaced, so logOut can restore it. logOut has to follow this method,
        // or jvmHttps is still null when it is restored.
        jvmHttps = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** Signed out again, or App's start in the next test resumes the session. */
    @After
    public void logOut() {
        // The factory is restored first. clearAll then drops the saved user and anything else in
        // the store, so the next test starts signed out.
        HttpsURLConnection.setDefaultSSLSocketFactory(jvmHttps);
        PreferenceStore.getInstance(context).clearAll();
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callback results in arrival order: the data object on success, the GsonModel on failure.
     * next() reads them by position, and the upload test appends to it as well.
     */
    private final List<Object> events = new ArrayList<Object>();

    private final ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack() {
        @Override
        public void onTaskSuccess(Object data) {
            // Success and failure go into the same list, so a test tells them apart by the type it
            // casts next()'s value to.
            events.add(data);
        }

        @Override
        public void onTaskFailed(GsonModel result) {
            events.add(result);
        }

        // onTaskFinish adds nothing, so a request counts as one event only through its success or
        // failure callback.
        @Override
        public void onTaskFinish() {
        }
    };

    /** The result of the next reply: its data, or the GsonModel of an error. */
    private Object next() throws InterruptedException {
        // The index is fixed before waiting. With 2 events already stored, next() waits for a
        // third and returns events.get(2).
        int wanted = events.size() + 1;
        // At most 200 rounds of a 25 ms sleep, about 5 s. Idling the main looper each round lets
        // callbacks posted to it run.
        for (int i = 0; i < 200 && events.size() < wanted; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If nothing arrived, get throws IndexOutOfBoundsException, and the test fails at this
        // line.
        return events.get(wanted - 1);
    }

    private void logIn(String phone) throws InterruptedException {
        ApiManager api = ApiManager.getInstance(context);
        // The verify-code request makes the server record a code for the phone. Its event is read
        // only to keep events in step.
        api.getVerifyCode(callBack, phone);
        next();
        api.loginByPhone(phone, server.sentCode(phone), "", callBack);
        // The reply's UserModel is saved as the signed-in user. Later ApiManager and MochaApi
        // calls, and getUid, work from it. Calling logIn again replaces it, and that is how tests
        // switch users.
        PreferenceStore.getInstance(context).saveUser((UserModel) next());
    }

    /** The data of a reply read as the given type. */
    private static <T> T data(String reply, Type type) throws Exception {
        // Asserts code 0, with the data text as the failure message, then reads data through
        // JsonUtil as the given Type. That is a class, or a TypeToken type for generic lists.
        JSONObject json = new JSONObject(reply);
        assertEquals(json.optString("data"), 0, json.getInt("code"));
        return JsonUtil.fromJson(json.getString("data"), type);
    }

    /** Runs the main looper (and its clock, for animations) until the condition holds: screens get the stand-in's replies in real time. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // idleFor also moves the looper's clock on 100 ms each round, so delayed posts and
            // animations run, not just work that is already due. Like waitFor, it returns quietly
            // on timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The texts a screen shows once laid out tall enough for its whole list. */
    private static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at 480x4000 before reading, so list views make
        // rows for the whole list and not just a phone-sized window.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        // Hidden subtrees are skipped. Texts are collected depth first, parents before children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Builds a one-line order for count units. The price argument goes into commodityPropValueID,
     * so order(1, 11, 1) is one unit of commodity 1 under prop value 11.
     */
    private OrderInfoModel order(int commodity, int price, int count) throws InterruptedException {
        CreateOrderCommodityModel line = new CreateOrderCommodityModel();
        line.commodityID = commodity;
        line.commodityPropValueID = price;
        line.resultCount = count;
        ApiManager.getInstance(context).createOrder(5, 0, false, Collections.singletonList(line), callBack);
        return (OrderInfoModel) next();
    }

    @Test
    public void communityTabPagesPostsFromTheStore() throws Exception {
        // Community feed from the start, signed out. Three feeds come back. Asking from 3 gets
        // error code 2 as a GsonModel failure, not an empty list.
        ApiManager.getInstance(context).getCommunityNewData(0, callBack);
        List<FeedModel> page = (List<FeedModel>) next();
        assertEquals(3, page.size());
        assertEquals("Lina", page.get(0).dataPost.userInfo.name);

        ApiManager.getInstance(context).getCommunityNewData(3, callBack);
        assertEquals(2, ((GsonModel) next()).code);
    }

    @Test
    public void writesAreSeenByLaterReads() throws Exception {
        // Signed in because both the reply author and the cart belong to the user.
        logIn("13800000003");
        ApiManager api = ApiManager.getInstance(context);
        ReplySourceContentModel reply = new ReplySourceContentModel();
        reply.setSourceID("2");
        reply.setSourceType(1);
        reply.setContent("The cushion wins for me");
        // next() here only consumes the write's event, so the following read's reply is the next
        // event.
        api.sourceReply(callBack, reply);
        next();
        api.getPostDetail(2, 0, callBack);
        PostDetailModel post = (PostDetailModel) next();
        assertEquals("The cushion wins for me", post.normalReplyList.get(0).content);
        assertEquals("Yan", post.normalReplyList.get(0).user.name);

        // Adds 3 units under prop 22. The cart shows 3. Adding 6 more would come to 9 against a
        // stock of 8, so the server refuses with its stock message.
        api.shoppingCartAdd(2, 22, 3, null, callBack);
        next();
        api.loadShoppingCartData(callBack);
        ShoppingCartModel cart = (ShoppingCartModel) next();
        assertEquals(3, cart.shippingTypeList.get(0).cartList.get(0).resultCount);
        api.shoppingCartAdd(2, 22, 6, null, callBack);
        assertEquals("only 8 in stock", ((GsonModel) next()).data.getAsString());
    }

    @Test
    public void seedAndNewTimesReadInTheAppsFormat() throws Exception {
        logIn("13800000003");
        ApiManager api = ApiManager.getInstance(context);
        ReplySourceContentModel reply = new ReplySourceContentModel();
        reply.setSourceID("3");
        reply.setSourceType(1);
        reply.setContent("Reapplied at noon, no pilling");
        api.sourceReply(callBack, reply);
        next();
        api.getPostDetail(3, 0, callBack);
        PostDetailModel post = (PostDetailModel) next();
        // The seeded post's creation time must parse with the app's TimeUtils. The new reply's
        // time must fall within 60000 ms of now.
        assertNotNull(TimeUtils.parseDate(post.articleInfo.createTime));
        assertTrue(Math.abs(System.currentTimeMillis() - post.normalReplyList.get(0).createTime.getTime()) < 60000);
    }

    @Test
    public void aCommentOnAnAnswerShowsInItsCommentList() throws Exception {
        logIn("13800000003");
        ApiManager api = ApiManager.getInstance(context);
        ReplySourceContentModel comment = new ReplySourceContentModel();
        comment.setSourceID("1");
        // TYPE_ANSWER sends the comment to answer 1 rather than to a post with that id.
        comment.setSourceType(SourceType.TYPE_ANSWER);
        comment.setContent("Does it work under makeup?");
        api.sourceReply(callBack, comment);
        next();
        api.getReplyHomeData("1", SourceType.TYPE_ANSWER, 0, callBack);
        assertEquals("Does it work under makeup?", ((AnswerCommentModel) next()).floorList.get(0).content);
    }

    @Test
    public void aReportedPostWaitsInTheAdminsPostList() throws Exception {
        logIn("13800000003");
        ApiManager api = ApiManager.getInstance(context);
        // as PostActionListener's report sends it: report type 1, the first reason
        api.userReport(callBack, 2, 1, "", 1);
        next();
        // After the report, the pending post count is 1, and the first entry in the admin's post
        // list is the reported post 2.
        api.getConfirmNumber(callBack);
        assertEquals(1, ((ConfirmNumberModel) next()).postCount);
        api.getConfirmList(1, 0, false, callBack);
        assertEquals("Cushion or liquid foundation?", ((ManagerConfirmListModel) next()).dataList.get(0).dataPost.title);
    }

    @Test
    public void anAdminsOperationShowsInTheirRecordsWithWhatItActedOn() throws Exception {
        logIn("13800000001");
        // as FloorRewardAction sends a reward on the first floor of post 1
        ManageRequestModel reward = new ManageRequestModel();
        // Action type 13 with data type 1 names floor 1 of post 1. The record read back repeats
        // action type 13 and gives that post's title.
        reward.setActionType(13);
        reward.setDataType(1);
        reward.setDataInfo("1");
        reward.setFloorIndex(1);
        ApiManager api = ApiManager.getInstance(context);
        api.manageOperation(reward, callBack);
        next();
        // as the records panel (OperationHistoryFragment) asks for the admin's own records
        api.getOperationHistory(0, 0, 0, 0, "1", callBack);
        OperationHistoryListModel records = (OperationHistoryListModel) next();
        // Exactly one record: only this admin's own operation is listed.
        assertEquals(1, records.historyList.size());
        assertEquals("My first month with a vitamin C serum", records.historyList.get(0).title);
        assertEquals(13, records.historyList.get(0).actionType);
    }

    @Test
    public void freeTrialApplicationsShowInItsDetail() throws Exception {
        logIn("13800000002");
        ApiManager api = ApiManager.getInstance(context);
        // Apply to trial 2, then read its detail. The apply count is 1 and the first reason comes
        // from the applicant. A second application from the same user is refused with the server's
        // message.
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
        // The first draw on trial 1 gives award type 1, and user 1 is then the first winner
        // listed. A second draw gives award type 3.
        api.luckyDraw(callBack, 1);
        assertEquals(1, ((LuckyDrawModel) next()).awardType);
        api.userWonPrize(callBack, 1);
        assertEquals(1, ((List<FreeTryUserModel>) next()).get(0).userID);
        api.luckyDraw(callBack, 1);
        assertEquals(3, ((LuckyDrawModel) next()).awardType);
    }

    @Test
    public void payingAnswersTheChosenChannelAndLeavesTheOrderUnpaid() throws Exception {
        logIn("13800000003");
        ApiManager api = ApiManager.getInstance(context);
        // One unit of commodity 1 under prop 11 is ordered, then paid through channel 1 with
        // coupon 3. The reply names channel 1, a price of 124 and a non-null alipay parameter
        // block.
        int id = order(1, 11, 1).id;
        Coupon coupon = new Coupon();
        coupon.id = 3;
        api.pay(id, 1, null, Collections.singletonList(coupon), false, false, callBack);
        PayParamsModel pay = (PayParamsModel) next();
        assertEquals(1, pay.getPayType());
        assertEquals(124f, pay.getOrderPrice(), 0.001f);
        assertTrue(pay.getAlipayParam() != null);
        api.loadOrderDetailData(id, callBack);
        // Asking for pay parameters does not pay. The order status stays 0, and payNotify is
        // refused because the order is unpaid.
        assertEquals(0, ((OrderInfoModel) next()).orderStatus);
        api.payNotify(id, callBack);
        assertEquals("order not paid", ((GsonModel) next()).data.getAsString());
    }

    @Test
    public void badRequestsGetTheAppsErrorCodes() throws Exception {
        // Signed out. An unknown post, 99, fails with code 1.
        ApiManager.getInstance(context).getPostDetail(99, 0, callBack);
        assertEquals(1, ((GsonModel) next()).code);
        // A saved UserModel with no fields set lets signIn reach the server, which fails it with
        // code 4.
        PreferenceStore.getInstance(context).saveUser(new UserModel());
        ApiManager.getInstance(context).signIn(callBack);
        assertEquals(4, ((GsonModel) next()).code);
    }

    @Test
    public void olderClientsReadMessageCountsOverHttpAndHttps() throws Exception {
        logIn("13800000001");
        // Two separate client paths for user 1's message count, both expected to read 2.
        assertEquals(2, MochaApi.getMessageCount(1, null).getCount());
        assertEquals(2, WebServiceHelper.getMessageCount().getCount());
    }

    @Test
    public void theAppWallStatisticsSendTheInstalledIdsAsAList() throws Exception {
        // Numbers in a raw Map come back as doubles, so ids 3 and 5 compare as 3.0 and 5.0.
        Map<?, ?> event = data(WebServiceHelper.getAppWallStatistics(Arrays.asList(3, 5)), Map.class);
        assertEquals(Arrays.asList(3.0, 5.0), event.get("idList"));
    }

    @Test
    public void aWrittenPostAndItsRepliesShowInItsSectionAndFloors() throws Exception {
        logIn("13800000002");
        PostModel post = new PostModel();
        post.setSectionId(2);
        post.setTitle("Brushes or sponges?");
        post.setContent("For a liquid base, which gives the smoother finish?");
        // writePost's reply carries the new post's id, which the reply and floor reads below use.
        int id = ((PostWriteRetModel) data(MochaApi.writePost(post), PostWriteRetModel.class)).getListPost().getId();
        // The new post heads the list of section 2, with its author name taken from the signed-in
        // user.
        SectionInfoModel section = data(MochaApi.getSectionBaseInfo(null, null, 2), SectionInfoModel.class);
        assertEquals("Brushes or sponges?", section.getPostList().get(0).getTitle());
        assertEquals("Mei", section.getPostList().get(0).getAuthorUser().getUserName());

        PostReplyModel reply = new PostReplyModel();
        reply.setPostId(id);
        reply.setContent("Sponge, damp");
        // Replying to the post makes a floor. Its id is what the floor reply points at through
        // setFloorReplyId.
        int floor = ((PostReplyRetModel) data(MochaApi.replyPost(reply), PostReplyRetModel.class)).getReplyFloor().getId();
        ReplyFloorModel floorReply = new ReplyFloorModel();
        floorReply.setPostId(id);
        floorReply.setFloorReplyId(floor);
        floorReply.setContent("Agreed");
        data(MochaApi.replyFloor(floorReply), PostFloorReplyModel.class);
        // A TypeToken subclass carries the generic list type, since List<PostFloorModel> has no
        // class literal. The first floor holds the reply, and its reply list holds the floor
        // reply.
        List<PostFloorModel> floors = data(MochaApi.getPostFloorOrder(2, 0, id, 1), new TypeToken<List<PostFloorModel>>() { }.getType());
        assertEquals("Sponge, damp", floors.get(0).getContent());
        assertEquals("Agreed", floors.get(0).getReplyList().get(0).getContent());
    }

    @Test
    public void aLikedSingleProductShowsItsNewLiker() throws Exception {
        logIn("13800000002");

        // Likes single product 2 as user 2. The info read back shows two likers, isILike true, and
        // user 2 first in the like list.
        MochaApi.likeDanpin(null, 2, 1, true);
        DanPinInfoModel info = (DanPinInfoModel) WebServiceHelper.parseResponse(MochaApi.getDanpinInfo(2, 1), DanPinInfoModel.class);
        assertEquals(2, info.getMochaUserLikeCount());
        assertTrue(info.isILike());
        assertEquals(2, info.getLikeList().get(0).getId());
    }

    @Test
    public void anExchangedPrizeCostsItsCoinsAndShowsInTheRecords() throws Exception {
        logIn("13800000002");

        // Result status 0 marks the exchange as made. The coin balance is then 240, prize 1 shows
        // exchange status 4, and the record names the prize. A second exchange answers with status
        // 4 too.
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
        // A 90 brings the selfie to two scores averaging 80.0, so the one earlier score was 70:
        // (70 + 90) / 2 = 80. A second score from the same user gets code 1.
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
        // The raw socket sends a POST that promises 20 body bytes but sends only 5, "uid=3", so
        // the server is left holding an unfinished request.
        try (Socket slow = new Socket("127.0.0.1", server.port())) {
            slow.getOutputStream().write(("POST http://api.app.example/front/event HTTP/1.1\r\nHost: api.app.example\r\n"
                    + "Content-Type: application/x-www-form-urlencoded\r\nContent-Length: 20\r\n\r\nuid=3").getBytes(StandardCharsets.ISO_8859_1));
            slow.getOutputStream().flush();
            // The pause lets the server accept the partial request before the score is sent.
            Thread.sleep(300);
            long start = System.currentTimeMillis();
            // The score has to be answered with code 0 within 5000 ms while the other request is
            // still incomplete.
            assertEquals(0, new JSONObject(MochaApi.scoreSelfieEntry("", uid, 1, 90)).getInt("code"));
            assertTrue(System.currentTimeMillis() - start < 5000);
        }
        // The score was stored: selfie 1 of this user now counts three scores.
        assertEquals(3, ((SelfieListModel) data(MochaApi.getSelfieInfo("", uid, 1), SelfieListModel.class)).getScoreCount());
    }

    @Test
    public void aClaimedRewardMarksItsAppCompleted() throws Exception {
        logIn("13800000004");
        int uid = PreferenceStore.getInstance(context).getUid();

        // Claiming app 2's reward gives 30 coins and marks the list's second entry completed.
        // Claiming again answers with code 1.
        JsonObject reward = new JsonParser().parse(MochaApi.claimAppWallReward("", uid, 2)).getAsJsonObject();
        assertEquals(30, reward.getAsJsonObject("data").get("mochaValue").getAsInt());
        JsonObject list = new JsonParser().parse(MochaApi.getAppWallList("", uid, 0)).getAsJsonObject();
        assertEquals(true, list.getAsJsonArray("data").get(1).getAsJsonObject().get("isCompleted").getAsBoolean());
        assertEquals(1, new JsonParser().parse(MochaApi.claimAppWallReward("", uid, 2)).getAsJsonObject().get("code").getAsInt());
    }

    @Test
    public void aSharedPostShowsTheSheetAndCountsOnlyWhenTheShareIsDone() throws Exception {
        logIn("13800000002");
        ApiManager api = ApiManager.getInstance(context);
        api.getPostDetail(1, 0, callBack);
        int shares = ((PostDetailModel) next()).articleInfo.shareCount;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The sheet appears as the fragment tagged actionSheet. The loop polls for it for about 5
        // s.
        new ShareManager(activity).sharePost(1);
        for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentByTag("actionSheet") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("actionSheet") != null);
        api.getPostDetail(1, 0, callBack);
        // Opening the sheet alone leaves the share count where it was.
        assertEquals(shares, ((PostDetailModel) next()).articleInfo.shareCount);

        // WeChat reports the share done (WXEntryActivity); the report goes on its own thread
        ShareManager.notifyShareSuccess(context);
        int counted = shares;
        // Up to 40 re-reads, 50 ms apart (about 2 s), stopping once the count moves off its
        // starting value. One share must add exactly one.
        for (int i = 0; i < 40 && counted == shares; i++) {
            Thread.sleep(50);
            api.getPostDetail(1, 0, callBack);
            counted = ((PostDetailModel) next()).articleInfo.shareCount;
        }
        assertEquals(shares + 1, counted);
    }

    @Test
    public void aRedPacketFromTheBalanceRanksItsSenderAmongTheAnchorsFans() throws Exception {
        logIn("13800000002");
        ApiManager api = ApiManager.getInstance(context);
        // The first send fails for lack of balance. After the recharge, the same send leaves a
        // balance of 2.0 and 15 barrages.
        api.sendPacket(callBack, 3, 2, 3);
        assertEquals("balance too low", ((GsonModel) next()).data.getAsString());
        api.recharge(callBack, 1, 12);
        next();
        api.sendPacket(callBack, 3, 2, 3);
        SendPacketModel sent = (SendPacketModel) next();
        assertEquals(2.0, sent.balance, 0.001);
        assertEquals(15, sent.totalBarrageCount);
        api.getTotalIntimacyList(callBack, 3, 0);
        // The intimacy ranks for anchor 3 list the sender first. The viewer's own entry reads 130
        // and the anchor's 190.
        LiveIntimacyModel ranks = (LiveIntimacyModel) next();
        assertEquals("Mei", ranks.fansList.get(0).user.name);
        assertEquals(130, ranks.curUser.intimacyValue);
        assertEquals(190, ranks.liveUser.intimacyValue);
    }

    @Test
    public void aProfileAnswersInItsModelsKeysWithThePhoneForItsOwnerOnly() throws Exception {
        logIn("13800000001");
        ApiManager api = ApiManager.getInstance(context);
        // The owner's own profile carries the phone number. Another user's profile, user 3, gives
        // phoneNo as null.
        api.getNewProfile(callBack, 1);
        NewUserProfileModel own = (NewUserProfileModel) next();
        assertEquals(1, own.userID);
        assertEquals("Lina", own.userName);
        assertEquals("Dry skin, loves serums", own.signature);
        assertEquals("13800000001", own.phoneNo);
        api.getNewProfile(callBack, 3);
        NewUserProfileModel other = (NewUserProfileModel) next();
        assertEquals("Yan", other.userName);
        assertNull(other.phoneNo);
    }

    @Test
    public void aUsersPostsAndCollectionsComeAsTheFeedItemsTheProfileListsKeep() throws Exception {
        logIn("13800000001");
        ApiManager api = ApiManager.getInstance(context);
        // as the post detail's collect box does
        api.collectPost(callBack, 2, true);
        next();
        // Type 1 lists the user's own posts. Type 3 lists the collection, which holds only post 2
        // after the collectPost above.
        api.getUserPostList(1, 0, 1, callBack);
        List<FeedModel> posts = FeedModel.getProcessModel((List<FeedModel>) next());
        assertEquals("My first month with a vitamin C serum", posts.get(0).dataPost.title);
        api.getUserPostList(1, 0, 3, callBack);
        List<FeedModel> collected = FeedModel.getProcessModel((List<FeedModel>) next());
        assertEquals(1, collected.size());
        assertEquals(2, collected.get(0).dataPost.id);
    }

    @Test
    public void followListsAnswerEachFormTheAppAsksIn() throws Exception {
        logIn("13800000001");
        ApiManager api = ApiManager.getInstance(context);
        // The first followed user of user 1 is checked by name. The list of user 2 asked with 3
        // comes back empty rather than failing.
        api.getUserFollowList(1, 0, callBack);
        assertEquals("Mei", ((List<AuthorUser>) next()).get(0).name);
        api.getFollowUserList(2, 0, 3, callBack);
        assertEquals(0, ((List<AuthorUser>) next()).size());
        // the legacy follow manager as the legacy settings open it: no viewed user, one's own
        List<UserFollowListModel> fans = data(MochaApi.getFollowList(null, 1, 2, 0, 0), new TypeToken<List<UserFollowListModel>>() { }.getType());
        // The fans come back in the order the server lists them, and the names of the first two
        // are compared.
        assertEquals(Arrays.asList("Mei", "Yan"), Arrays.asList(fans.get(0).userName, fans.get(1).userName));
    }

    @Test
    public void aMutualFollowIsThreeAndAFanTwo() throws Exception {
        logIn("13800000001");
        ApiManager api = ApiManager.getInstance(context);
        api.getNewProfile(callBack, 2);
        // followType is 3 for user 2 and 2 for user 3, as seen by user 1.
        assertEquals(3, ((NewUserProfileModel) next()).followType);
        api.getNewProfile(callBack, 3);
        assertEquals(2, ((NewUserProfileModel) next()).followType);
    }

    @Test
    public void anAddressSetAsDefaultAndADeletedOneAnswerWhatTheListWaitsFor() throws Exception {
        logIn("13800000002");
        ApiManager api = ApiManager.getInstance(context);
        UserLinkModel home = new UserLinkModel();
        home.name = "Mei";
        home.phoneNo = "13800000002";
        home.address = "1 Lake Road";
        api.addUserAddress(callBack, home, false);
        next();
        api.getUserAddress(callBack);
        int id = ((List<UserLinkModel>) next()).get(0).id;
        api.setDefaultAddress(callBack, id);
        // The two writes answer with different success data: an empty string after setting the
        // default and "0" after deleting.
        assertEquals("", next());
        api.getUserAddress(callBack);
        assertEquals(1, ((List<UserLinkModel>) next()).get(0).isDefault);
        api.deleteUserAddress(callBack, id);
        assertEquals("0", next());
        api.getUserAddress(callBack);
        // An empty list passes this loop too. The check is only that the deleted id is no longer
        // listed.
        for (UserLinkModel left : (List<UserLinkModel>) next()) {
            assertTrue(left.id != id);
        }
    }

    @Test
    public void messagesComeAsMessageModelsNamingTheirSenderAndPost() throws Exception {
        logIn("13800000001");
        ApiManager api = ApiManager.getInstance(context);
        // The first comment message names its sender, carries uid 2 and points at post 1. The
        // first new-fans message names its follower.
        api.getMessageCommentData(0, callBack);
        MessageModel comment = ((List<MessageModel>) next()).get(0);
        assertEquals("Mei", comment.userName);
        assertEquals(2, comment.userInfo.uid);
        assertEquals(1, comment.postID);
        api.getMessageNewFansData(0, callBack);
        assertEquals("Yan", ((List<MessageModel>) next()).get(0).userInfo.name);

        // Logging in again replaces the saved user. The like is sent as the second user and read
        // back as the third.
        logIn("13800000002");
        // Liking post 3 gives the third user a like message whose dataID is the string "3".
        api.likePost(callBack, 3, true);
        next();
        logIn("13800000003");
        api.getMessageLikeData(0, callBack);
        MessageModel like = ((List<MessageModel>) next()).get(0);
        assertEquals("Mei", like.userName);
        assertEquals("3", like.dataID);
    }

    @Test
    public void theAssistantThatFeedbackChatsWithIsAUser() throws Exception {
        logIn("13800000001");
        // One id is looked up in a list. A single UserInfo comes back, and its name is compared.
        List<UserInfo> users = data(MochaApi.syncUserInfo(1, null, Collections.singletonList(236322)), new TypeToken<List<UserInfo>>() { }.getType());
        assertEquals("小抹茶", users.get(0).name);
    }

    @Test
    public void cartLinesTellWhetherTheStockStillCoversThem() throws Exception {
        logIn("13800000001");
        ApiManager api = ApiManager.getInstance(context);
        // User 1 puts 2 units under prop 31 in the cart, and the line shows propStatus 0. After
        // user 2 orders the same 2 units, the stock no longer covers the line. It then shows
        // propStatus 2 and the server's stock message.
        api.shoppingCartAdd(3, 31, 2, null, callBack);
        next();
        api.loadShoppingCartData(callBack);
        assertEquals(0, ((ShoppingCartModel) next()).shippingTypeList.get(0).cartList.get(0).propStatus);

        logIn("13800000002");
        order(3, 31, 2);
        logIn("13800000001");
        api.loadShoppingCartData(callBack);
        CartModel line = ((ShoppingCartModel) next()).shippingTypeList.get(0).cartList.get(0);
        assertEquals(2, line.propStatus);
        assertEquals("only 1 left", line.propContent);
    }

    @Test
    public void anOrderConfirmShowsItsProductsTheCouponRowAndThePayButton() throws Exception {
        logIn("13800000003");
        OrderInfoModel order = order(1, 11, 1);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailActivity.openOrderConfirm(caller, order); // as the product detail and the cart open it
        OrderDetailActivity confirm = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        // texts lays the screen out 4000 px tall, so both the product row and the coupon row are
        // measured and visible when read.
        List<String> shown = texts(confirm);
        assertTrue(shown.toString(), shown.contains("Hydrating serum 30ml"));
        assertTrue(shown.toString(), shown.contains(context.getString(R.string.order_detail_use_coupon)));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.order_detail_pay).getVisibility());
    }

    @Test
    public void aFlashSaleOrderIsOneOfItsCommodityAtTheSalePrice() throws Exception {
        logIn("13800000002");
        ApiManager.getInstance(context).createOrder(6, 1, false, null, callBack); // as ShoppingDetailActivity.orderNowSeckill sends it
        OrderInfoModel order = (OrderInfoModel) next();
        // The one line is the sale commodity at 59, and the order total equals it.
        BoughtItemModel line = order.packageList.get(0).detailList.get(0);
        assertEquals("Gel sunscreen SPF50", line.getDataName());
        assertEquals(59f, line.getDataPrice(), 0.001f);
        assertEquals(59.0, order.orderPrice, 0.001);
    }

    @Test
    public void aNewReviewShowsInTheAllTabOfItsProduct() throws Exception {
        logIn("13800000004");
        ApiManager api = ApiManager.getInstance(context);
        // Product 2 is reviewed with star 3. The "best" list read afterwards has it first.
        api.commentProduct(2, "Fine for the price, a little sticky", 3, 0, callBack);
        next();
        api.getProductDetailsData(2, "best", callBack);
        List<ProductCommentModel> all = ((ProductDetailsModel) next()).bestCommentsList;
        assertEquals("Fine for the price, a little sticky", all.get(0).textContent);
    }

    @Test
    public void theOlderProductPageShowsItsReviews() throws Exception {
        logIn("13800000001");
        Intent intent = new Intent(context, NewProductDetailsActivity.class);
        intent.putExtra("productID", 2); // as ItemClickListener.startWithOptions passes it
        Activity page = Robolectric.buildActivity(NewProductDetailsActivity.class, intent).setup().get();
        // until keeps laying the page out and stops once the review text appears, or after about 5
        // s.
        until(() -> texts(page).contains("Never pills under makeup."));
        assertTrue(texts(page).toString(), texts(page).contains("Never pills under makeup."));
    }

    @Test
    public void theOlderProductPageMarksTheProductWanted() throws Exception {
        logIn("13800000004");
        int uid = PreferenceStore.getInstance(context).getUid();
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("productID", 1); // as MessageRouter passes it
        Activity page = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        until(() -> texts(page).contains("Hydrating serum"));
        page.findViewById(R.id.details_bottom_tab_want).performClick();
        // The tap's request runs asynchronously, so the product JSON is polled until it reports
        // iWanted true for this uid.
        until(() -> MochaApi.getProductDetail(1, uid, "").contains("\"iWanted\":true"));
        assertTrue(MochaApi.getProductDetail(1, uid, "").contains("\"iWanted\":true"));
    }

    @Test
    public void payingOnTheOlderOrderScreenMakesTheOrderThatMyOrdersLists() throws Exception {
        logIn("13800000004"); // no address yet
        PlaceOrderInfoModel confirmation = new PlaceOrderInfoModel();
        BoughtItemModel item = new BoughtItemModel();
        item.setDataInfo("1");
        item.setDataName("Hydrating serum 30ml");
        item.setDataNum(1);
        confirmation.orderItemList = new ArrayList<>(Collections.singletonList(item));
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("order_info", confirmation); // as BuyProDetails passes it
        // The user has no address yet. Choosing one pay channel and pressing go_pay creates the
        // order, which carries an empty contact name.
        Activity pay = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // wechat_pay is tapped first so that a channel is chosen before go_pay.
        pay.findViewById(R.id.wechat_pay).performClick();
        pay.findViewById(R.id.go_pay).performClick();

        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // MyOrderActivity lists the new order as unpaid. Its type label includes the order number
        // read through getMyOrders.
        until(() -> texts(orders).contains(context.getString(R.string.order_status_not_pay)));
        assertTrue(texts(orders).toString(), texts(orders).contains(context.getString(R.string.order_status_not_pay)));
        List<MyOrderItemModel> mine = JsonUtil.fromJson(new JSONObject(MochaApi.getMyOrders("", PreferenceStore.getInstance(context).getUid(), 0)).getString("data"),
                new TypeToken<List<MyOrderItemModel>>() {}.getType());
        assertEquals("", mine.get(0).contactName);
        assertTrue(texts(orders).contains(context.getString(R.string.order_type_buy, mine.get(0).orderNO)));
    }

    @Test
    public void theVideoSalePageBeforeAnAlbumIsPickedListsEveryLabelsVideos() throws Exception {
        JSONObject page = new JSONObject(MochaApi.getVideoSalePage(0, 0, 0)); // labelId 0, as VideoSaleActivity starts
        assertEquals(0, page.getInt("code"));
        // Three videos in all, across every label.
        assertEquals(3, page.getJSONArray("data").length());
    }

    @Test
    public void signingInStopsTheWheelOnThePrizeAndShowsTheReward() throws Exception {
        logIn("13800000001");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        TextView button = (TextView) sign.findViewById(R.id.sign_text);
        // The sign button's label is filled once the sign state arrives. Only then is the button
        // tapped.
        until(() -> button.getText().length() > 0);
        sign.findViewById(R.id.sign_button).performClick();
        // The result dialog appears as the fragment tagged "sign". until's clock steps let the
        // wheel's animation reach its end.
        until(() -> sign.getSupportFragmentManager().findFragmentByTag("sign") != null);
        assertTrue(sign.getSupportFragmentManager().findFragmentByTag("sign") != null);
    }

    @Test
    public void aGroupBuyItemCountsDownToTheEndOfItsGroupBuy() throws Exception {
        logIn("13800000003");
        BuyProInfoModel item = (BuyProInfoModel) WebServiceHelper.parseResponse(MochaApi.getGobuyItemDetail(0, null, 1), BuyProInfoModel.class);
        // The interval must equal a fixed instant in epoch milliseconds minus now. A 60000 ms
        // delta covers the time between the reply and this line.
        assertEquals(1798675200000L - System.currentTimeMillis(), Long.parseLong(item.getInterval()), 60000);
    }

    @Test
    public void aBuyersCommentShowsTheKindItWasBoughtIn() throws Exception {
        logIn("13800000003");
        List<com.garrofen.mocha.model.danpin.DanPinCommentModel> comments = data(MochaApi.getDanpinCommentPage(0, 3, 1),
                new TypeToken<List<com.garrofen.mocha.model.danpin.DanPinCommentModel>>() { }.getType());
        // The adapter binds row 0 under a FrameLayout parent. Its time text should end with the
        // size the item was bought in.
        android.view.View row = new com.garrofen.mocha.danpin.CommentAdapter(context, comments).getView(0, null, new android.widget.FrameLayout(context));
        String time = ((TextView) row.findViewById(com.garrofen.mocha.R.id.time)).getText().toString();
        assertTrue(time, time.endsWith("   Size: 30ml"));
    }

    @Test
    public void theTailoredYoupinPageShowsTheViewersSkinOverItsVideos() throws Exception {
        logIn("13800000003");
        FragmentActivity page = Robolectric.buildActivity(com.garrofen.mocha.youpin.YouPinRecommendPage.class).setup().get();
        TextView skin = null;
        // Waits up to about 5 s for the description view to exist and hold text. The empty tip
        // must then be hidden.
        for (int i = 0; i < 200 && (skin == null || skin.getText().length() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            skin = page.findViewById(com.garrofen.mocha.R.id.description);
        }
        assertEquals("暂无", skin.getText().toString());
        assertEquals(android.view.View.GONE, page.findViewById(com.garrofen.mocha.R.id.empty_tip).getVisibility());
    }

    @Test
    public void theTailoredPagesSkinTestButtonOpensTheSkinTest() throws Exception {
        logIn("13800000003");
        FragmentActivity page = Robolectric.buildActivity(com.garrofen.mocha.youpin.YouPinRecommendPage.class).setup().get();
        until(() -> texts(page).contains("暂无"));
        page.findViewById(R.id.go_skin_test).performClick();
        assertEquals(com.garrofen.mocha.skintest.SkinTest.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVideoSharedOnTheYoupinTabsTailoredPageOpensTheShareSheet() throws Exception {
        logIn("13800000003");
        // The index extra picks which page of the tab is shown.
        Activity tab = Robolectric.buildActivity(com.garrofen.mocha.youpin.SelectedActivity.class, new Intent().putExtra("index", 3)).setup().get();
        until(() -> texts(tab).contains("相似肤质达人推荐"));
        tab.findViewById(R.id.share_number).performClick();
        // The share sheet is an AlertDialog, found as the latest alert dialog Robolectric saw.
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void theAlbumTabListsTheAlbumsAndARowOpensItsAlbum() throws Exception {
        logIn("13800000003");
        Intent open = new Intent(context, com.garrofen.mocha.youpin.tao.YouPinVideoActivity.class).putExtra("is_product", false);
        FragmentActivity page = Robolectric.buildActivity(com.garrofen.mocha.youpin.tao.YouPinVideoActivity.class, open).setup().get();
        until(() -> texts(page).contains("Morning routines"));
        android.widget.ListView albums = page.findViewById(R.id.list_view);
        // The position getHeaderViewsCount() is the first album row after any header views.
        albums.performItemClick(null, albums.getHeaderViewsCount(), 0);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(com.garrofen.mocha.youpin.newalbum.OldAlbumActivity.class.getName(), started.getComponent().getClassName());
        // Album row 1 opens OldAlbumActivity with 1 as the album_id extra.
        assertEquals(1, started.getIntExtra("album_id", 0));
    }

    @Test
    public void theVideoTabsFilterTappedBeforeAnyTagSyncLeavesThePageUp() throws Exception {
        logIn("13800000003");
        FragmentActivity page = Robolectric.buildActivity(com.garrofen.mocha.youpin.tao.YouPinVideoActivity.class).setup().get();
        // The filter is tapped right after setup, before any tag reply has arrived, and the page
        // must not finish.
        page.findViewById(R.id.effect_layout).performClick();
        assertTrue(!page.isFinishing());
    }

    @Test
    public void anAlbumsSortTabListsItsVideos() throws Exception {
        logIn("13800000003");
        Intent open = new Intent(context, com.garrofen.mocha.youpin.album.SelectedAlbumPage.class).putExtra("page_type", 1).putExtra("id", 1);
        FragmentActivity page = Robolectric.buildActivity(com.garrofen.mocha.youpin.album.SelectedAlbumPage.class, open).setup().get();
        android.widget.ListView list = page.findViewById(R.id.column_list);
        // Only rows beyond the header and footer views count, so the wait ends once real videos
        // are listed.
        until(() -> list.getAdapter() != null && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue(list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
    }

    @Test
    public void tappingTheAlbumPostEditorsHeaderLeavesTheEditorUp() throws Exception {
        logIn("13800000003");
        Activity editor = Robolectric.buildActivity(com.garrofen.mocha.youpin.newalbum.SubjectEditFloorActivity.class).setup().get();
        android.widget.ListView list = editor.findViewById(R.id.post_addlist);
        // Clicks the list's first child at position 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void theFoundJiarenListShowsItsProducts() throws Exception {
        logIn("13800000003");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // the coin view's sound
        Activity list = Robolectric.buildActivity(com.garrofen.mocha.found.jiaren.JiarenActivity.class).setup().get();
        until(() -> texts(list).contains("Hydrating serum"));
        assertTrue(texts(list).toString(), texts(list).contains("Hydrating serum"));
    }

    @Test
    public void theProductLibraryRecreatedBeforeItsFirstReplyLoadsItsBrands() throws Exception {
        // recreated before the first reply came, so the saved state holds no model
        Activity lib = Robolectric.buildActivity(com.garrofen.mocha.found.NewProductLibActivity.class).setup(new android.os.Bundle()).get();
        until(() -> texts(lib).contains("Hot"));
        assertTrue(texts(lib).toString(), texts(lib).contains("Hot"));
    }

    @Test
    public void theLegacyAlbumShowsItsSizedCoverAndItsLabelsVideos() throws Exception {
        logIn("13800000003");
        android.content.Intent open = new android.content.Intent(context, com.garrofen.mocha.youpin.newalbum.OldAlbumActivity.class).putExtra("album_id", 1);
        android.app.Activity album = Robolectric.buildActivity(com.garrofen.mocha.youpin.newalbum.OldAlbumActivity.class, open).setup().get();
        android.widget.LinearLayout labels = album.findViewById(com.garrofen.mocha.R.id.label_layout);
        for (int i = 0; i < 200 && labels.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two labels are added, and each label row holds a YVideoView.
        assertEquals(2, labels.getChildCount());
        assertTrue(labels.getChildAt(0).findViewById(com.garrofen.mocha.R.id.video_view) instanceof com.garrofen.mocha.video.YVideoView);
        int width = album.getResources().getDisplayMetrics().widthPixels;
        // The cover height follows a 400:750 ratio to screen width. At 720 px wide it is 720 * 400
        // / 750 = 384.
        assertEquals(Math.round(width * 400 / 750.0), album.findViewById(com.garrofen.mocha.R.id.title).getLayoutParams().height);
    }

    @Test
    public void aLegacySearchShowsItsResultsUnderItsTabs() throws Exception {
        logIn("13800000003");
        android.app.Activity search = Robolectric.buildActivity(com.garrofen.mocha.search.SelectedSearchPage.class).setup().get();
        ((android.widget.EditText) search.findViewById(com.garrofen.mocha.R.id.page_title)).setText("sunscreen");
        search.findViewById(com.garrofen.mocha.R.id.title_right_img).performClick();
        android.view.View results = search.findViewById(com.garrofen.mocha.R.id.pager);
        // The results pager has zero height until results are laid out in it.
        for (int i = 0; i < 200 && results.getHeight() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Taller than the tab indicator means the pager holds result pages, not just the tabs.
        assertTrue(results.getHeight() > search.findViewById(com.garrofen.mocha.R.id.indicator_tab).getHeight());
    }

    @Test
    public void aLegacySearchAfterTheScreenTurnsShowsTheNewWordsResultsInTheTabsOnScreen() throws Exception {
        logIn("13800000003");
        org.robolectric.android.controller.ActivityController<com.garrofen.mocha.search.SelectedSearchPage> controller =
                Robolectric.buildActivity(com.garrofen.mocha.search.SelectedSearchPage.class).setup();
        legacySearch(controller.get(), "sunscreen");
        until(() -> texts(controller.get()).contains("Gel sunscreen SPF50"));
        // One simulated second lets the lists finish their refresh before the activity is
        // recreated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Activity turned = controller.recreate().get(); // the pager brings back the tabs it showed
        // A word with no matches must clear the old results from the restored tabs and show the
        // empty text.
        legacySearch(turned, "zzqxnothing");
        until(() -> !texts(turned).contains("Gel sunscreen SPF50"));
        assertFalse(texts(turned).contains("Gel sunscreen SPF50"));
        assertTrue(texts(turned).contains("暂无内容"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the lists end their refresh

        legacySearch(turned, "sunscreen"); // the results now shown: a search on the same tabs
        until(() -> texts(turned).contains("Gel sunscreen SPF50"));
        assertTrue(texts(turned).contains("Gel sunscreen SPF50"));
    }

    private static void legacySearch(Activity search, String word) {
        ((android.widget.EditText) search.findViewById(com.garrofen.mocha.R.id.page_title)).setText(word);
        search.findViewById(com.garrofen.mocha.R.id.title_right_img).performClick();
    }

    @Test
    public void aVideoLikedOnItsPageStaysLiked() throws Exception {
        logIn("13800000003");
        ApiManager api = ApiManager.getInstance(context);
        // videoLike takes no callback, so its effect is polled. Up to 20 reads run until isILike
        // is true, and the like count must then be 4.
        api.videoLike(2, true);
        VideoInfoModel video = null;
        for (int i = 0; i < 20 && (video == null || !video.isILike()); i++) {
            api.getDanPingVideoInfo(2, 0, callBack);
            video = (VideoInfoModel) next();
        }
        assertTrue(video.isILike());
        assertEquals(4, video.likeCount);
    }

    @Test
    public void aReplayInTheLiveListOpensItsPlaybackWithItsTotals() throws Exception {
        ApiManager.getInstance(context).getLiveList(callBack, 0);
        // The second entry of the live list is the replay. openLiveByStatus routes it to the
        // playback screen.
        LiveItemModel replay = ((LiveHomeModel) next()).liveList.get(1);
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigationHelper.openLiveByStatus(list, replay, list.getSupportFragmentManager());
        LivePlayBackActivity playback = Robolectric.buildActivity(LivePlayBackActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView time = playback.findViewById(com.garrofen.mocha.R.id.live_time);
        for (int i = 0; i < 200 && time.getText().length() == 0; i++) {
            Thread.sleep(25);
            // Each round moves the clock on 25 ms so that delayed work of the playback screen
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        // The total time shows as hours:minutes:seconds, and the player is given the replay's URL.
        assertEquals("01:02:00", time.getText().toString());
        assertEquals("http://api.videoapp.example/video/live2.mp4",
                ((IjkVideoView) playback.findViewById(com.garrofen.mocha.R.id.video_view)).getPlayUrl());
    }

    @Test
    public void aLiveLinkOpensTheRoomOfTheLiveItNames() throws Exception {
        logIn("13800000002");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        // A view intent with the live's id makes MainActivity start LiveDetailActivity for that
        // id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("mocha://video_live?id=1"))).setup().get();
        org.robolectric.android.controller.ActivityController<LiveDetailActivity> room =
                Robolectric.buildActivity(LiveDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TextView host = room.get().findViewById(R.id.host_txt_name);
        until(() -> host.getText().length() > 0);
        assertEquals("Yan", host.getText().toString());
        // left, so that its timers stop polling the room
        room.pause().stop().destroy();
    }

    @Test
    public void aSignedInUserOfLv5MayMentionOthersInALegacyPost() throws Exception {
        // Mei is Lv5: her level's privilege takes in the @ of Lv4
        logIn("13800000002");
        // Tapping add_at must start AddAtActivity for this signed-in user.
        MakePostActivity composer = Robolectric.buildActivity(MakePostActivity.class).setup().get();
        composer.findViewById(R.id.add_at).performClick();
        assertEquals(AddAtActivity.class.getName(), shadowOf(composer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMentionListStillShowsWhomTheUserFollowsAfterARotation() throws Exception {
        logIn("13800000002");
        org.robolectric.android.controller.ActivityController<AddAtActivity> at = Robolectric.buildActivity(AddAtActivity.class).setup();
        // More than one row means the followed users have been loaded.
        until(() -> ((android.widget.ListView) at.get().findViewById(R.id.follow_listview)).getAdapter().getCount() > 1);
        int rows = ((android.widget.ListView) at.get().findViewById(R.id.follow_listview)).getAdapter().getCount();
        // After recreate, the row count must match the one before.
        at.recreate();
        assertEquals(rows, ((android.widget.ListView) at.get().findViewById(R.id.follow_listview)).getAdapter().getCount());
    }

    @Test
    public void aLiveCoverIsKeptByTheImageStoreUnderTheKeyItReplies() throws Exception {
        logIn("13800000002");
        File cover = new File(context.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // A real 40x30 PNG is written so the uploader has an image it can decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Upload results go into events like the API callbacks, so next() waits for them. A
        // failure adds "failed", which then fails the prefix check.
        UploaderFactory.createUploader(context).startUpload("live", cover.getPath(), new UrlUploadCallback() {
            @Override
            public void onUrlReady(String url) {
                events.add(url);
            }

            @Override
            public void onProgress(double percent) {
            }

            @Override
            public void onFailed() {
                events.add("failed");
            }
        });
        String key = (String) next();
        // The key starts with the live kind and the uploader's uid, 2.
        assertTrue(key, key.startsWith("qn/live/2/"));
    }

    @Test
    public void aCommunityVideoGoesToItsCoverScreenWithItsPlayTimeInSeconds() throws Exception {
        logIn("13800000002");
        File clip = new File(context.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // 40 KB of zeros: the file only has to exist with some size, since its metadata comes
            // from the shadow retriever.
            out.write(new byte[40 * 1024]);
        }
        // the host has no video decoder: the file's metadata as a device reads it, 30 s long
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        Activity host = Robolectric.setupActivity(Activity.class);
        // publish starts PublishVideoActivity, which is read back from the host's shadow.
        PublishVideoActivity.publish(host, clip.getPath());
        PublishVideoActivity screen = Robolectric.buildActivity(PublishVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView progress = screen.findViewById(R.id.progress_txt);
        // Waits until the upload shows 100%. Only then is the title entered and the next step
        // taken.
        until(() -> "100%".equals(progress.getText().toString()));

        ((TextView) screen.findViewById(R.id.title_edt)).setText("My five minute morning look");
        screen.findViewById(R.id.title_bar_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cover screen is started for result with the video model. The 30000 ms duration
        // arrives as 30 seconds.
        PublishVideoInfo video = (PublishVideoInfo) shadowOf(screen).getNextStartedActivityForResult().intent.getSerializableExtra("video_model");
        assertEquals(30, video.duration);
    }

    @Test
    public void aPhotoPostTakesCommentsAsAReplySource() throws Exception {
        logIn("13800000003");
        ApiManager api = ApiManager.getInstance(context);
        ReplySourceContentModel reply = new ReplySourceContentModel();
        reply.setSourceID("1");
        // Source type 3 points the comment at photo post 1, and the comment heads that post's
        // list.
        reply.setSourceType(3);
        reply.setContent("Which lipstick is it?");
        api.sourceReply(callBack, reply);
        next();
        api.getPostPhotoDetail(callBack, 1, 0);
        PostPhotoDetail photo = (PostPhotoDetail) next();
        assertEquals("Which lipstick is it?", photo.commentList.get(0).content);
    }

    @Test
    public void aTrialsBarAndReportFollowTheViewersApplication() throws Exception {
        logIn("13800000003");
        ApiManager api = ApiManager.getInstance(context);
        api.getFreeTryDetailData(1, callBack);
        assertEquals(0, ((FreeTryInfoModel) next()).freeTry.tryStatus);
        api.applyFreeTry(1, "Dry cheeks all winter", callBack);
        // The apply reply's data is the new apply id, read here through toString.
        int applyId = Integer.parseInt(next().toString());
        api.getFreeTryDetailData(1, callBack);
        FreeTryInfoModel applied = (FreeTryInfoModel) next();
        // tryStatus moves from 0 to 10 after applying, and the detail carries the same applyID.
        assertEquals(10, applied.freeTry.tryStatus);
        assertEquals(applyId, applied.freeTry.applyID);

        // Lina won trial 3, which has ended: once her address is in, the report can be written
        logIn("13800000001");
        api.getFreeTryDetailData(3, callBack);
        assertEquals(20, ((FreeTryInfoModel) next()).freeTry.tryStatus);
        UserLinkModel link = new UserLinkModel();
        link.name = "Lina Wang";
        link.phoneNo = "13800000001";
        link.address = "12 Garden Road";
        api.addUserAddress(callBack, link, false);
        // The new address's linkID from the add is passed to updateAddress with 2. The report page
        // for 2 then reads status 10.
        api.updateAddress(callBack, 2, ((AddLinkResultModel) next()).linkID);
        next();
        api.getReportInfo(callBack, 2);
        assertEquals(10, ((ReportPageModel) next()).status);
    }

    @Test
    public void aLetterOrderAsksForThePayWayChosen() throws Exception {
        logIn("13800000004");
        ApiManager api = ApiManager.getInstance(context);
        UserLinkModel link = new UserLinkModel();
        link.name = "Ruo";
        link.phoneNo = "13800000004";
        link.address = "3 Lake Street";
        // The address is added with true, and the reply's linkID becomes the address of the letter
        // order.
        api.addUserAddress(callBack, link, true);
        LetterPayModel order = new LetterPayModel();
        order.setActionType(1);
        order.setAddressID(((AddLinkResultModel) next()).linkID);
        order.setPayType(1);
        order.setSubscribeType(1);
        api.letterPay(order, callBack);
        // The pay info echoes pay type 1.
        assertEquals(1, ((LetterPayInfoModel) next()).payment.getPayType());
    }

    @Test
    public void aSkinTestShowsTheViewersChosenResult() throws Exception {
        logIn("13800000004");
        ApiManager api = ApiManager.getInstance(context);
        api.getSkinTestHomeData(callBack);
        // Before any submit, the first skin test has no content. After submitResult with 1 and 2,
        // it reads the chosen result.
        assertEquals(null, ((List<SkinTestModel>) next()).get(0).content);
        api.submitSkinTestResult(1, 2, callBack);
        next();
        api.getSkinTestHomeData(callBack);
        assertEquals("Combination", ((List<SkinTestModel>) next()).get(0).content);
    }

    @Test
    public void theWearListHoldsTheVideosTaggedWear() throws Exception {
        // Read while signed out. A single seeded video is tagged for the wear list.
        ApiManager.getInstance(context).getWearList(0, callBack);
        List<VideoListModel> wear = (List<VideoListModel>) next();
        assertEquals(1, wear.size());
        assertEquals("Five-minute everyday makeup", wear.get(0).title);
    }
}

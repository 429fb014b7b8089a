/*
 * Robolectric tests for the profile, settings, address, follow-list and message screens and two
 * profile adapters. Screens are built either directly or from the intent that a static starter or
 * a tapped row recorded. They are then checked through their views, their result codes and the
 * requests the server saw. Offline cases remove the active network through the connectivity
 * shadow. The shelf-paging case holds AsyncTask work back with a replaced executor, so two loads
 * can be queued before either runs. The user and token saved to the preference store are cleared
 * after each test.
 */
package com.garrofen.mocha.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.message.MessageCenterActivity;
import com.garrofen.mocha.message.MessageCommentActivity;
import com.garrofen.mocha.message.MessageLikeActivity;
import com.garrofen.mocha.message.MessageNewFansActivity;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.danpin.DanPinAddDataModel;
import com.garrofen.mocha.model.profile.ActiveModel;
import com.garrofen.mocha.module.profile.adapter.DetalsAdapter;
import com.garrofen.mocha.module.profile.adapter.OtherProfileAdapter;
import com.garrofen.mocha.module.settings.AboutActivity;
import com.garrofen.mocha.module.settings.AddressDetailActivity;
import com.garrofen.mocha.module.settings.NewSettings;
import com.garrofen.mocha.module.shopping.ShopServer;
import com.garrofen.mocha.profile.NewProfileActivity;
import com.garrofen.mocha.profile.ProfileProductActivity;
import com.garrofen.mocha.settings.FollowManager;
import com.garrofen.mocha.settings.Settings;
import com.github.quarevan.selectimages.bean.Photo;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Profile, settings and message screens, with the backend answering each path with the JSON set for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ProfileScreensTest {
    /**
     * One server per test instance; after an await, tests read paths for the request paths it saw
     * and bodies for the request body sent to a path.
     */
    private final ShopServer server = new ShopServer();
    private final Application app = RuntimeEnvironment.application;

    /**
     * Declared so that the field initializers, which create the ShopServer, may throw checked
     * exceptions.
     */
    public ProfileScreensTest() throws Exception {
    }

    @After
    public void stop() {
        // Clears the saved user and token before stopping the server, so the next test starts
        // signed out.
        PreferenceStore.getInstance(app).clearAll();
        server.stop();
    }

    @Test
    public void theCouponPageAndTheSessionCookiesForItGoOverHttpsOnly() {
        // The token must reach the coupon page only as a cookie on the https origin.
        PreferenceStore.getInstance(app).setTToken("t-token-9");
        MyCouponListActivity activity = Robolectric.buildActivity(MyCouponListActivity.class).setup().get();

        String page = shadowOf((WebView) activity.findViewById(R.id.coupon_list)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://h5.shopapp.example/"));
        CookieManager cookies = CookieManager.getInstance();
        // The https URL of the embedded path carries the token cookie.
        assertTrue(cookies.getCookie("https://shopapp.example/app_embedded/").contains("mocha_tToken=t-token-9"));
        String plain = cookies.getCookie("http://shopapp.example/app_embedded/");
        // getCookie may return null when no cookie matches, which also passes; any cookie sent
        // over plain http must not contain the token.
        assertFalse(plain, plain != null && plain.contains("t-token-9"));
    }

    @Test
    public void theLegacyFollowManagerShowsItsRowsUnderItsTabs() throws Exception {
        UserModel user = new UserModel();
        user.id = 1;
        PreferenceStore.getInstance(app).saveUser(user);
        server.reply("/follow/list", "[{\"uid\":2,\"name\":\"Mei\",\"followCount\":1,\"fansCount\":1,\"followType\":3}]");
        // as the legacy settings' follow-manager row opens it (no from_type)
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.follow_manager).performClick();
        // Built from the intent the settings row started, so it has exactly the extras the row
        // passes.
        FollowManager activity = Robolectric.buildActivity(FollowManager.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        server.await("/follow/list");

        assertEquals("我关注的", ((TextView) activity.findViewById(R.id.left_text)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.control_follow_listview);
        // The list must be laid out with a real height, not collapsed to zero.
        assertTrue(list.getHeight() > 0);
        assertEquals(activity.findViewById(R.id.title_bar).getBottom(), list.getTop()); // the rows sit under their tabs
        assertEquals("Mei", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_text).getVisibility());

        // the fans tab shows the fans alone (they were added under the follows)
        server.paths.clear();
        // With the earlier paths forgotten, the await below waits for the fans tab's own request,
        // which gets this one-row reply.
        server.reply("/follow/list", "[{\"uid\":3,\"name\":\"Yan\",\"followCount\":1,\"fansCount\":0,\"followType\":2}]");
        activity.findViewById(R.id.right_text).performClick();
        server.await("/follow/list");
        // Counts the adapter's rows minus its footers: 1 means the fans replaced the follows
        // rather than being added below them.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("Yan", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void settingsShowTheirRowsWithTheirLabels() {
        NewSettings activity = Robolectric.buildActivity(NewSettings.class).setup().get();

        View editProfile = activity.findViewById(R.id.edit_message);
        // The edit-profile row must take up space, not be laid out at zero height.
        assertTrue(editProfile.getHeight() > 0);
        assertEquals("编辑资料", ((TextView) activity.findViewById(R.id.tv_edit_person_data)).getText().toString());
        assertTrue(activity.findViewById(R.id.control_message).getHeight() > 0);
    }

    @Test
    public void aboutShowsTheAppsVersion() {
        // as the settings' about row opens it
        Activity host = Robolectric.setupActivity(Activity.class);
        // Started the way the about row starts it, from a host activity, and then built from that
        // recorded intent.
        AboutActivity.startActivity(host);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("版本 7.5.1", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void theAddressFormSavesFromItsTitleBar() throws Exception {
        server.reply("/user/link/add", "{\"linkID\":7}");
        Activity host = Robolectric.setupActivity(Activity.class);
        // Request code 1 with no address opens an empty form for a new one.
        AddressDetailActivity.startActivityForResult(host, 1);
        AddressDetailActivity activity = Robolectric.buildActivity(AddressDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.receiver)).setText("Lina Chen");
        ((EditText) activity.findViewById(R.id.contact_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.street_info)).setText("12 Garden Road");

        // Save sits in the title bar's right text rather than in the form itself.
        TextView save = (TextView) activity.findViewById(R.id.title_bar_right_text);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals("保存", save.getText().toString());
        save.performClick();
        server.await("/user/link/add");
        // A saved address ends the form with RESULT_OK for the host.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anEditedAddressKeepsItsDistrictCode() throws Exception {
        server.reply("/user/link/add", "{\"linkID\":7}");
        UserLinkModel link = new UserLinkModel();
        link.id = 7;
        link.name = "Lina Chen";
        link.phoneNo = "13800000001";
        link.province = "浙江省";
        link.city = "杭州市";
        link.district = "西湖区";
        link.districtCode = "330106";
        link.address = "12 Garden Road";
        Activity host = Robolectric.setupActivity(Activity.class);
        // Passing the link opens the form on an existing address that carries district code
        // 330106.
        AddressDetailActivity.startActivityForResult(host, 1, link);
        AddressDetailActivity activity = Robolectric.buildActivity(AddressDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // saved with a new street, without picking the area again
        ((EditText) activity.findViewById(R.id.street_info)).setText("14 Garden Road");
        activity.findViewById(R.id.title_bar_right_text).performClick();
        server.await("/user/link/add");
        // The body is URL-encoded, so it is decoded before the JSON field is searched for; the
        // code must still be 330106 even though only the street changed.
        String sent = URLDecoder.decode(server.bodies.get("/user/link/add"), "UTF-8");
        assertTrue(sent, sent.contains("\"districtCode\":\"330106\""));
    }

    @Test
    public void aBackgroundPickedWhileOfflineLeavesNoLoadingDialogOverTheProfile() throws Exception {
        UserModel user = new UserModel();
        user.id = 1;
        PreferenceStore.getInstance(app).saveUser(user);
        // The profile loads once before the background is picked.
        server.reply("/user/profile/by/account", "{\"fansCount\":2,\"followCount\":3}");
        NewProfileActivity activity = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
        server.await("/user/profile/by/account");

        // the picked image is a local file, and the network is gone
        File picked = File.createTempFile("background", ".jpg");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline for everything that follows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(picked.getPath()));
        // Request code 1 with the photo-list extra delivers the picked background, whose upload
        // then meets no network.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("com.github.quarevan.selectimages.PHOTO_LIST", photos));

        // Any loading dialog shown for the upload must have been dismissed, not left over the
        // profile.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFollowTapThatFailsOfflineShowsTheButtonAsItWas() throws Exception {
        UserModel user = new UserModel();
        user.id = 1;
        PreferenceStore.getInstance(app).saveUser(user);
        server.reply("/user/profile/by/account", "{\"userID\":2,\"followType\":0}");
        // uid 2 with view_mode opens another user's profile; its reply has followType 0, which the
        // button shows as 关注.
        Intent intent = new Intent(app, NewProfileActivity.class).putExtra("uid", 2).putExtra("view_mode", true);
        NewProfileActivity activity = Robolectric.buildActivity(NewProfileActivity.class, intent).setup().get();
        server.await("/user/profile/by/account");
        TextView follow = (TextView) activity.findViewById(R.id.follow_text_botton);
        assertEquals("关注", follow.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        follow.performClick();
        assertEquals("取消关注", follow.getText().toString()); // the look of the follow it asks for
        // Polls for up to 100 rounds of 30 ms, about 3 s in all, sleeping so the background task
        // can run and idling so its result is posted; the button turning selected ends the wait.
        for (int i = 0; i < 100 && !follow.isSelected(); i++) { // until the task finds no network
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("关注", follow.getText().toString()); // not followed, as before the tap
        // The loop exits on isSelected, so this also confirms that it did not simply time out.
        assertTrue(follow.isSelected());
    }

    @Test
    public void theActivityFeedsEndRowGoesAwayAndTheRowsAboveItStay() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // A bare RecyclerView with a linear layout in a host activity, so the adapter's rows are
        // laid out and can be counted as children.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        ActiveModel month = new ActiveModel();
        // A single month row whose date "5" is expected to show as "5月".
        month.dataType = OtherProfileAdapter.TYPE_ITEM_MONTH;
        month.date = "5";
        OtherProfileAdapter adapter = new OtherProfileAdapter(new ArrayList<>(Collections.singletonList(month)));
        adapter.addHeaderView(new TextView(host)); // the profile's head above the feed
        list.setAdapter(adapter);
        // Turning the end row on gives three children: the header, the month row and the end row.
        adapter.setDownNoneDataView(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());

        // Turning it off must remove only the end row, leaving the header at index 0 and the month
        // row at 1.
        adapter.setDownNoneDataView(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        assertEquals("5月", ((TextView) list.getChildAt(1).findViewById(R.id.other_profile_item_txt_time)).getText().toString());
    }

    @Test
    public void aDetailRowOfImageTypeLoadsItsPicture() throws Exception {
        DanPinAddDataModel row = new DanPinAddDataModel();
        row.sourceType = DetalsAdapter.TYPE_IMG;
        row.content = "http://img.app.example/detail/lip-tint.jpg";
        // Asks for the only row's view directly, with a fresh ListView as parent; an image row
        // starts loading its content URL.
        new DetalsAdapter(app, Collections.singletonList(row)).getView(0, null, new ListView(app));

        // The server seeing a request for the image's path shows that the picture was fetched.
        server.await("/detail/lip-tint.jpg");

        assertTrue(server.paths.contains("/detail/lip-tint.jpg"));
    }

    @Test
    public void settlingTheShelfAtItsEndAgainWhileAPageLoadsAddsThatPageOnce() throws Exception {
        // The first load brings 10 liked and 10 collected products, ids 1 to 10, and the shelf
        // shows 10.
        server.reply("/user/product", "{\"likeList\":" + products(0) + ",\"collectList\":" + products(0) + "}");
        // Every later page request gets products 11 to 20.
        server.reply("/user/product/page", products(10));
        ProfileProductActivity activity = Robolectric.buildActivity(ProfileProductActivity.class).setup().get();
        server.await("/user/product");
        HListView shelf = (HListView) activity.findViewById(R.id.listview_container);
        assertEquals(10, shelf.getAdapter().getCount());

        // the next page is asked for, and the shelf is settled at its end once more before it comes
        List<Runnable> requests = new ArrayList<>();
        // Queues AsyncTask work instead of running it, so both settles happen before any page
        // request is sent.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        shelf.scrollTo(100000, 0);
        settle(shelf);
        settle(shelf);
        // Restores the default executor, then runs the queued requests by hand.
        ShadowPausedAsyncTask.overrideExecutor(null);
        for (Runnable request : requests) {
            request.run();
        }
        server.await("/user/product/page");

        // 10 plus one page of 10 gives 20; adding the page twice would give 30.
        assertEquals(20, shelf.getAdapter().getCount());
    }

    /**
     * Builds a JSON array of ten products with ids first+1 to first+10, each named "Lip tint"
     * followed by its id; products(10) gives ids 11 to 20. Every item but the first is preceded by
     * a comma.
     */
    private static String products(int first) {
        StringBuilder list = new StringBuilder("[");
        for (int i = first; i < first + 10; i++) {
            list.append(i == first ? "" : ",").append("{\"productID\":").append(i + 1).append(",\"productName\":\"Lip tint ").append(i + 1).append("\"}");
        }
        return list.append("]").toString();
    }

    /**
     * A drag move and then a release at the origin, followed by 200 ms of main-looper time so that
     * delayed work from the gesture can run.
     */
    private static void settle(HListView list) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void theMessageCentreOpensCommentsLikesAndNewFans() {
        // The controller is kept so the screen can be torn down at the end.
        ActivityController<MessageCenterActivity> centre = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        MessageCenterActivity activity = centre.get();

        // Each row starts its own screen; getNextStartedActivity returns the started intents in
        // order.
        activity.findViewById(R.id.message_comment).performClick();
        assertEquals(MessageCommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.message_like).performClick();
        assertEquals(MessageLikeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.message_new_fans).performClick();
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageNewFansActivity.class.getName(), fans.getComponent().getClassName());
        // a resumed message centre silences chat notifications for the JVM's later tests
        centre.pause().stop().destroy();
    }
}

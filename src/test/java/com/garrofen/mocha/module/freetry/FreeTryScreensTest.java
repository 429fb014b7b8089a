/*
 * Runs the free-trial screens under Robolectric against a ShopServer with canned replies. It
 * covers the trial detail page and its apply dialog, the web trial home page with its JavaScript
 * bridge, the address chooser for a won trial, and the trial list fragment. Tests that need a
 * signed-in user or a token write them to the PreferenceStore. The after step clears that store
 * and stops the server.
 */
package com.garrofen.mocha.module.freetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.freetry.FreeTryProductModel;
import com.garrofen.mocha.module.settings.ChooseAddressActivity;
import com.garrofen.mocha.module.freetry.details.TryDetailActivity;
import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FreeTryScreensTest {
    private final ShopServer server = new ShopServer();
    private final Application app = RuntimeEnvironment.application;

    public FreeTryScreensTest() throws Exception {
    }

    @Before
    public void coinSound() {
        // the coin view loads its sound on creation; the player stand-in needs to know the media
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stop() {
        server.stop();
        // signed out again: the store outlives the test, and a later test expects a guest
        PreferenceStore.getInstance(app).clearAll();
    }

    @Test
    public void trialDetailShowsTheTrialProductInItsHeader() throws Exception {
        server.reply("/v6/freetry/info", "{\"isEnd\":false,\"freeTry\":{\"title\":\"Rose toner\",\"tryCount\":20,"
                + "\"applyCount\":8,\"tryStatus\":1},\"applyReason\":[]}");
        TryDetailActivity.showTryDetailActivity(app, 7);
        TryDetailActivity activity = Robolectric.buildActivity(TryDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        server.await("/v6/freetry/info");

        ListView list = (ListView) activity.findViewById(R.id.try_detail_listview);
        // Adapter position 1 holds the product header; getView binds it directly, with no layout
        // pass needed.
        View header = list.getAdapter().getView(1, null, list);
        assertEquals("Rose toner", ((TextView) header.findViewById(R.id.product_name)).getText().toString());
    }

    @Test
    public void applyingForATrialSendsTheReasonTypedInItsDialog() throws Exception {
        // Applying needs a signed-in user, so the login flag is set first and is cleared by the
        // after step.
        PreferenceStore.getInstance(app).setLoggedIn(true);
        server.reply("/v6/freetry/info", "{\"isEnd\":false,\"freeTry\":{\"id\":7,\"title\":\"Rose toner\","
                + "\"infoPicURL\":\"http://api.shop-app.example/pic/try7.jpg\",\"tryStatus\":0},\"applyReason\":[]}");
        // The apply endpoint answers with a bare number.
        server.reply("/v6/freetry/apply", "3");
        TryDetailActivity.showTryDetailActivity(app, 7);
        TryDetailActivity activity = Robolectric.buildActivity(TryDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        server.await("/v6/freetry/info");

        activity.findViewById(R.id.try_detail_apply_btn).performClick();
        // Idling lets the dialog opened by the click be created before it is looked up as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.apply_content)).setText("Dry cheeks all winter");
        // The ok button sends the typed reason to the apply endpoint; the test checks that the
        // path was requested.
        dialog.findViewById(R.id.ok_btn).performClick();
        server.await("/v6/freetry/apply");
        assertTrue(server.paths.contains("/v6/freetry/apply"));
    }

    @Test
    public void aDownloadThatNoAppCanOpenLeavesTheTrialPageOpen() {
        FreeTryHomeActivity activity = Robolectric.setupActivity(FreeTryHomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) activity.findViewById(R.id.web_view);
        // Turning on activity checks makes starting an intent with no matching activity fail, as
        // on a device with no app for a PDF; the download listener is then called directly.
        shadowOf(app).checkActivities(true);
        shadowOf(page).getDownloadListener().onDownloadStart("https://h5.freetry-app.example/guide.pdf",
                "", "", "application/pdf", 1024);
        // The page must survive that failed start and stay open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTrialPageTurnedAroundKeepsOneCopyOfItsWebPage() {
        org.robolectric.android.controller.ActivityController<FreeTryHomeActivity> controller =
                Robolectric.buildActivity(FreeTryHomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation tears the screen down and builds a new instance from its saved state, as a
        // rotation does.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // One fragment after recreation means the restored page was not added a second time, and
        // the content layout holds a single child.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertEquals(1, ((android.view.ViewGroup) controller.get().findViewById(R.id.free_try_layout_content)).getChildCount());
    }

    @Test
    public void theSessionGoesToTheTrialPageButNotToAnOutsidePageItLinksTo() throws Exception {
        PreferenceStore.getInstance(app).setTToken("t-token-7");
        FreeTryHomeActivity activity = Robolectric.setupActivity(FreeTryHomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) activity.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Fetches the bridge the page registered under this name and calls its send method by
        // reflection, as page script would; setAccessible lets the call through even if the bridge
        // class is not public.
        Object bridge = shadowOf(page).getJavascriptInterface("_WVJBInterface");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // A verify message naming its handler and a version number, sent first from the trial page
        // and then from an outside page.
        String verify = "{\"handlerName\":\"mocha_h5_verify\",\"data\":{\"ver\":1}}";

        send.invoke(bridge, verify);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the trial page finishes loading, the last URL loaded into the page includes the
        // stored token.
        client.onPageFinished(page, "https://h5.freetry-app.example/app/freetry/index.html");
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("t-token-7"));

        String outside = "https://www.taobao.com/item.htm?id=5";
        // Navigating away is simulated with loadUrl plus onPageStarted, the callback a real
        // WebView would report for the new page.
        page.loadUrl(outside);
        client.onPageStarted(page, outside, null);
        send.invoke(bridge, verify);
        shadowOf(Looper.getMainLooper()).idle();
        client.onPageFinished(page, outside);
        // The same verify message from the outside page must not lead to a load that carries the
        // token.
        assertFalse(shadowOf(page).getLastLoadedUrl().contains("t-token-7"));
    }

    @Test
    public void aWonTrialsAddressIsChosenByTappingItsRow() throws Exception {
        // Two addresses, so a tap on the second row selects a specific entry.
        server.reply("/user/link/list", "[{\"id\":4,\"name\":\"Lina Wang\",\"phoneNo\":\"13800000001\",\"address\":\"12 Garden Road\"},"
                + "{\"id\":5,\"name\":\"Lina at work\",\"phoneNo\":\"13800000001\",\"address\":\"8 Office Park\"}]");
        server.reply("/v6/freetry/update/address", "\"address saved\"");
        // opened by the trial report screen
        Activity host = Robolectric.setupActivity(Activity.class);
        ChooseAddressActivity.startActivity(host, 2, 0, 119, true);
        ChooseAddressActivity activity = Robolectric.buildActivity(ChooseAddressActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        server.await("/user/link/list");

        // a tap on the second row's name lands on the row's first clickable block
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.address_list);
        View target = list.getChildAt(1).findViewById(R.id.tv_name);
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        target.performClick();
        // Choosing a row saves it for the trial, then finishes with RESULT_OK and passes the
        // server's message back under extra_address_message.
        server.await("/v6/freetry/update/address");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("address saved", shadowOf(activity).getResultIntent().getStringExtra("extra_address_message"));
    }

    @Test
    public void aTrialListRowWithoutItsProductIsShownAndATapOnItIgnored() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        WxTryFragment fragment = new WxTryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A one-element list whose only element is null, delivered as if the load had succeeded,
        // models a row with no product.
        fragment.onTaskSuccess(new ArrayList<FreeTryProductModel>(Collections.<FreeTryProductModel>singletonList(null)));
        ListView tryList = (ListView) fragment.getView().findViewById(R.id.free_try_wx_list);
        // The first data row comes after any header views, so its position equals the header
        // count.
        int row = tryList.getHeaderViewsCount();
        // the row is bound, then tapped
        tryList.performItemClick(tryList.getAdapter().getView(row, null, tryList), row, 0);
        // No activity may be started: the tap on the row with no product is ignored.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Opens the app's shop screens under Robolectric against a ShopServer that answers each API path
 * with JSON the test sets. It then reads views, toasts, started intents and recorded requests.
 * Most tests register replies, launch the screen, await the path and assert. Where the app starts
 * a screen through its own static method, the activity is built from the intent Robolectric
 * recorded. Clicks are throttled to one per frame and some views post animations, so several tests
 * pump the looper by hand between steps. Each test ends with stored preferences cleared and the
 * server stopped.
 */
package com.garrofen.mocha.module.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.shopping.Shopping;
import com.garrofen.mocha.model.shopping.ShoppingItem;
import com.garrofen.mocha.model.shopping.Tariff;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.shopping.adapter.NewTopicDetailAdapter;
import com.garrofen.mocha.module.shopping.pay.PayTask;
import com.garrofen.mocha.module.shopping.search.ShoppingSearchActivity;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShoppingScreensTest {
    /**
     * Created per test instance; its constructor starts the server and sets the JVM proxy, so
     * stop() must undo both.
     */
    private final ShopServer server = new ShopServer();
    private final Application app = RuntimeEnvironment.application;

    /**
     * Declares the checked exception that the ShopServer field initializer can throw.
     */
    public ShoppingScreensTest() throws Exception {
    }

    @Before
    public void coinSound() {
        // the coin view loads its sound on creation; the player stand-in needs to know the media
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks a frame after one; later tests need them
        // Removes stored data such as the user saved in the add-to-cart test, so another test does
        // not start signed in.
        PreferenceStore.getInstance(app).clearAll();
        server.stop();
    }

    /**
     * Pops the next intent the application recorded as started, or null if none is left.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void productDetailShowsTheProductFromTheServer() throws Exception {
        // One default variant priced 59 with origin 79, and stock 5.
        server.reply("/v5/market/commodity/info", "{\"id\":3,\"name\":\"Lip balm\",\"totalStockCount\":5,"
                + "\"propPrice\":{\"propValueList\":[{\"isDefault\":1,\"salePrice\":59,\"originPrice\":79}]}}");
        ShoppingDetailActivity.openDetail(app, 3);
        ShoppingDetailActivity activity = Robolectric.buildActivity(ShoppingDetailActivity.class, started()).setup().get();
        server.await("/v5/market/commodity/info");

        assertEquals("Lip balm", text(activity, R.id.shopping_detail_name));
        // The price shows through the yuan_s format with "59", with no decimal places.
        assertEquals(app.getString(R.string.yuan_s, "59"), text(activity, R.id.shopping_detail_sale_price));
        assertEquals(app.getString(R.string.drop_to_cart), text(activity, R.id.shopping_detail_drop_to_cart));
    }

    @Test
    public void productDetailListTakesTheScreenAboveTheBottomBarAndThePickerStartsHidden() throws Exception {
        server.reply("/v5/market/commodity/info", "{\"id\":3,\"name\":\"Lip balm\",\"totalStockCount\":5,"
                + "\"propPrice\":{\"propValueList\":[{\"isDefault\":1,\"salePrice\":59,\"originPrice\":79}]}}");
        ShoppingDetailActivity.openDetail(app, 3);
        ShoppingDetailActivity activity = Robolectric.buildActivity(ShoppingDetailActivity.class, started()).setup().get();
        server.await("/v5/market/commodity/info");

        View list = activity.findViewById(R.id.shopping_detail_listview);
        // The list must be laid out taller than half the window, showing it fills the space above
        // the bottom bar rather than collapsing.
        assertTrue(list.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        // The size picker is hidden until the cart button is pressed.
        assertEquals(View.GONE, activity.findViewById(R.id.shopping_detail_cart_popup).getVisibility());
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string; returns
     * null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void addingToTheCartTakesTheSizePickedAndTheCount() throws Exception {
        UserModel user = new UserModel();
        user.id = 5;
        // A saved user lets the add go to the server as a signed-in request.
        PreferenceStore.getInstance(app).saveUser(user);
        // Sizes 201 and 202 map through propItemIDList to variant 21 (default, 89, stock 12) and
        // variant 22 (55, stock 8).
        server.reply("/v5/market/commodity/info", "{\"id\":2,\"name\":\"Gel\",\"totalStockCount\":20,\"propPrice\":{"
                + "\"propGroupList\":[{\"name\":\"Size\",\"itemList\":[{\"id\":201,\"name\":\"50ml\"},{\"id\":202,\"name\":\"25ml\"}]}],"
                + "\"propValueList\":[{\"id\":21,\"isDefault\":1,\"salePrice\":89,\"currStock\":12,\"propItemIDList\":\"201\"},"
                + "{\"id\":22,\"salePrice\":55,\"currStock\":8,\"propItemIDList\":\"202\"}]}}");
        ShoppingDetailActivity.openDetail(app, 2);
        ShoppingDetailActivity activity = Robolectric.buildActivity(ShoppingDetailActivity.class, started()).setup().get();
        server.await("/v5/market/commodity/info");

        activity.findViewById(R.id.shopping_detail_drop_to_cart).performClick(); // two sizes: the picker opens
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shopping_detail_cart_popup).getVisibility());
        // Picks the 25ml size by its text; if no view had that text, withText would return null
        // and this call would throw.
        withText(activity.findViewById(R.id.shopping_detail_popup_container), "25ml").performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per frame
        // The add button raises the count from 1 to 2.
        activity.findViewById(R.id.shopping_detail_popup_add).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.shopping_detail_popup_num)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm sends the add request; the expected toast is the app's success message for
        // adding to the cart.
        activity.findViewById(R.id.confirm).performClick();
        server.await("/v5/market/cart/add");

        assertTrue(server.paths.contains("/v5/market/cart/add"));
        assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartShowsItsRowsAndTheTotalOfTheCheckedProducts() throws Exception {
        // One warehouse with a free threshold of 0 and one product: 2 units at 30, origin 40.
        server.reply("/v5/market/cart/info", "{\"shippingTypeList\":[{\"shippingBasic\":10,\"shippingFreePrice\":0,"
                + "\"cartList\":[{\"id\":1,\"commodityName\":\"Mask\",\"resultCount\":2,\"propPrice\":{\"salePrice\":30,\"originPrice\":40}}]}]}");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent(app, ShoppingCartActivity.class)).setup().get();
        server.await("/v5/market/cart/info");

        assertEquals(app.getString(R.string.pay, 2), text(activity, R.id.shopping_cart_pay));
        // The total ends with 60, the goods alone (2×30), so no 10 fee is added; saving is
        // 2×(40−30) = 20.
        assertTrue(text(activity, R.id.shopping_cart_total_pay).endsWith("60"));
        assertEquals(app.getString(R.string.shopping_cart_save, "20"), text(activity, R.id.shopping_cart_save));
    }

    @Test
    public void deletingTheLastProductEmptiesTheCartAndItsTotal() throws Exception {
        server.reply("/v5/market/cart/info", "{\"shippingTypeList\":[{\"shippingBasic\":10,\"shippingFreePrice\":0,"
                + "\"cartList\":[{\"id\":1,\"commodityName\":\"Mask\",\"resultCount\":2,\"propPrice\":{\"salePrice\":30,\"originPrice\":40}}]}]}");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent(app, ShoppingCartActivity.class)).setup().get();
        server.await("/v5/market/cart/info");

        // The empty reply is registered before deleting, so the reload after deletion gets an
        // empty cart; clearing paths makes the awaits below wait for new requests.
        server.reply("/v5/market/cart/info", "{\"shippingTypeList\":[]}");
        server.paths.clear();
        activity.findViewById(R.id.shopping_cart_delete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        server.await("/v5/market/cart/delete");
        // The deletion is followed by a cart reload, which is awaited separately.
        server.await("/v5/market/cart/info");

        ListView list = (ListView) activity.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows of other types may remain, but no product row may be left.
            assertTrue(list.getAdapter().getItemViewType(i) != ShoppingCartAdapter.TYPE_CART_ITEM);
        }
        // The pay button then shows a count of 0.
        assertEquals(app.getString(R.string.pay, 0), text(activity, R.id.shopping_cart_pay));
    }

    @Test
    public void topicDetailShowsTheHeaderTextAndOnlyProductRows() throws Exception {
        // Three entries: a text block (type 0), a product (type 11) and a type-11 entry with no
        // dataCommodity; only the complete product may become an adapter item.
        server.reply("/v6/market/topic/info", "{\"id\":8,\"dataList\":[{\"dataType\":0,\"dataText\":{\"textData\":\"Spring sale\",\"colour\":\"#333333\"}},"
                + "{\"dataType\":11,\"dataCommodity\":{\"id\":5,\"name\":\"Mask\"}},{\"dataType\":11}]}");
        // the app opens a topic from its screens (no NEW_TASK flag), so the test starts it from one
        NewTopicDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 8);
        // The activity is built from the intent recorded when the helper activity started it.
        NewTopicDetailActivity activity = Robolectric.buildActivity(NewTopicDetailActivity.class, started()).setup().get();
        server.await("/v6/market/topic/info");

        assertEquals("Spring sale", text(activity, R.id.shopping_item_topic_detail_header_txt));
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.shopping_topic_detail_feed);
        assertEquals(1, ((NewTopicDetailAdapter) feed.getAdapter()).getAdapterItemCount());
    }

    @Test
    public void topicDetailShowsEachProductOnceAgainAfterLogin() throws Exception {
        server.reply("/v6/market/topic/info", "{\"id\":8,\"dataList\":[{\"dataType\":11,\"dataCommodity\":{\"id\":5,\"name\":\"Mask\"}}]}");
        NewTopicDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 8);
        NewTopicDetailActivity activity = Robolectric.buildActivity(NewTopicDetailActivity.class, started()).setup().get();
        server.await("/v6/market/topic/info");

        activity.findViewById(R.id.shopping_topic_detail_cart).performClick(); // signed out: the login page opens
        // The login intent was started for a result; handing back RESULT_OK makes the screen
        // request the topic again, which is awaited below.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        server.paths.clear();
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        server.await("/v6/market/topic/info");

        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.shopping_topic_detail_feed);
        // Still one item after the reload, so the reloaded product replaces the list instead of
        // being appended.
        assertEquals(1, ((NewTopicDetailAdapter) feed.getAdapter()).getAdapterItemCount());
    }

    @Test
    public void searchOpenedWithAKeySearchesForItAtOnce() throws Exception {
        // Opening the search with a key sends the search request without any tap.
        ShoppingSearchActivity.showSearch(app, "lipstick");
        ShoppingSearchActivity activity = Robolectric.buildActivity(ShoppingSearchActivity.class, started()).setup().get();
        // No reply is registered, so the server answers with null data; the test checks only the
        // key and the request.
        server.await("/v5/market/search/commodity");

        assertEquals("lipstick", ((EditText) activity.findViewById(R.id.search_edt_content)).getText().toString());
        assertTrue(server.paths.contains("/v5/market/search/commodity"));
    }

    @Test
    public void searchingAgainOnTheResultsShowsTheNewKeysProducts() throws Exception {
        server.reply("/v5/market/search/commodity", "[{\"id\":1,\"name\":\"Hydrating serum\"}]");
        ShoppingSearchActivity.showSearch(app, "serum");
        ShoppingSearchActivity activity = Robolectric.buildActivity(ShoppingSearchActivity.class, started()).setup().get();
        server.await("/v5/market/search/commodity");

        // The new reply is registered before searching again, so the second request gets the other
        // product.
        server.reply("/v5/market/search/commodity", "[{\"id\":3,\"name\":\"Matte lipstick\"}]");
        ((EditText) activity.findViewById(R.id.search_edt_content)).setText("lipstick");
        activity.findViewById(R.id.search_img_search).performClick();
        // the results refresh by pulling their header down: its scroller posts itself until the clock has moved on,
        // so the looper runs one task at a time with the clock going forward (idle() would never return)
        for (int i = 0; i < 3000 && (withText(activity.getWindow().getDecorView(), "Matte lipstick") == null
                || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(2));
            if (i % 100 == 0) Thread.sleep(10);
        }

        assertTrue(withText(activity.getWindow().getDecorView(), "Matte lipstick") != null);
        // The first key's product must be gone, so the results are replaced, not appended.
        assertTrue(withText(activity.getWindow().getDecorView(), "Hydrating serum") == null);
    }

    @Test
    public void shopTabOpensTheSearchFromItsTitle() {
        // The main screen loads the news feed at start; an empty list is enough here, and it is
        // not awaited.
        server.reply("/v5/topnews/list", "{\"dataList\":[]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_shop).performClick();
        // Idling commits the fragment transaction started by the tab click, so the "shop" tag can
        // be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("shop") instanceof ShoppingFragment);

        main.findViewById(R.id.shopping_search_title).performClick();
        // The title click must start the search screen, matched by class name.
        assertEquals(ShoppingSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopFeedProductRowShowsItsProductsNamePriceAndStock() {
        // Gson parses one feed row whose commodityList is a single object holding the product
        // fields.
        ShoppingItem row = new Gson().fromJson("{\"dataType\":1,\"commodityList\":{\"id\":3,\"name\":\"Lip balm\","
                + "\"listContent\":\"Soft all day\",\"currStockCount\":5,\"defaultPrice\":{\"salePrice\":59}}}", ShoppingItem.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShoppingAdapter adapter = new ShoppingAdapter(activity);
        adapter.setData(new Shopping(), 0);
        adapter.addFeedList(Collections.singletonList(row));
        // The one added row is rendered at position 0.
        View view = adapter.getView(0, null, new ListView(activity));

        assertEquals("Lip balm", ((TextView) view.findViewById(R.id.shopping_listview_item_name)).getText().toString());
        assertEquals("Soft all day", ((TextView) view.findViewById(R.id.shopping_listview_item_desc)).getText().toString());
        // The sale price 59 shows with the ￥ sign and no decimals; stock 5 keeps the sold-out mark
        // hidden.
        assertEquals("￥59", ((TextView) view.findViewById(R.id.shopping_listview_item_current_price)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.sold_out).getVisibility());
    }

    @Test
    public void tariffDialogKeepsItsTariffWhenTheScreenIsRecreated() {
        Tariff tariff = new Tariff();
        tariff.shipFrom = "Japan";
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The tariff goes in through the constructor, and the tag is looked up below by the same
        // spelling.
        new TariffInfoDialogFragment(tariff).show(controller.get().getSupportFragmentManager(), "TraiffInfo");
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation rebuilds the activity and the fragment manager restores the dialog as a new
        // instance, so "Japan" must come back through the fragment's saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("TraiffInfo");
        assertEquals("Japan", ((TextView) dialog.getDialog().findViewById(R.id.shipfrom)).getText().toString());
    }

    @Test
    public void payTaskHandsAnAcceptedOrderToItsListenerAndShowsARefusedOnesReason() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<PayParamsModel> accepted = new ArrayList<>();
        final PayParamsModel ok = new PayParamsModel();
        final PayParamsModel refused = new PayParamsModel();
        // The refused result has code 3 and a reason; ok keeps the default result code.
        refused.setResultCode(3);
        refused.setResultDesc("Order closed");
        // a subclass body may call the task's protected result handler
        new PayTask(activity, new Dialog(activity), accepted::add) {{
            onSuccess2(ok);
            onSuccess2(refused);
        }};

        // Only ok reaches the listener; the refused result's reason is shown as a toast instead.
        assertEquals(Collections.singletonList(ok), accepted);
        assertEquals("Order closed", ShadowToast.getTextOfLatestToast());
    }
}

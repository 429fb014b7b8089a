/*
 * Robolectric tests for the order detail, order placing and order list screens, run against a
 * local ShopServer that gives canned replies. Each test first sets a reply with reply(path, body),
 * then opens the screen, then waits with await(path) until the screen has asked for that path. The
 * server keeps the requested paths and the request bodies, so a test can count requests and read
 * what was posted. The pay result comes in as a broadcast on the main looper, as the pay callback
 * screen sends it.
 */
package com.garrofen.mocha.shopping.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.shopping.BoughtItemModel;
import com.garrofen.mocha.model.shopping.order.PlaceOrderInfoModel;
import com.garrofen.mocha.module.shopping.ShopServer;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LegacyOrderScreensTest {
    /**
     * One server for each test instance; it is stopped after each test, so replies set in one test
     * never reach the next.
     */
    private final ShopServer server = new ShopServer();

    /**
     * The field initializer creates a ShopServer, which can throw a checked exception, so Java
     * requires every constructor to declare it.
     */
    public LegacyOrderScreensTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The action name and the extra key must match what the order screens' receivers listen for.
     * In these tests 0 means paid and -2 means cancelled.
     */
    private static void wxPayResult(int errorCode) {
        // as WXPayEntryActivity sends it
        Intent intent = new Intent("wx_pay");
        intent.putExtra("errorCode", errorCode);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the queued receivers now, so the screen has reacted before the caller asserts
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void orderDetailShowsTheUnpaidOrderAndHandlesTheWeChatPayResult() throws Exception {
        // Unpaid order (status 0): price 99, shipping 10, and the coin flag set to 1.
        server.reply("/order/detail", "{\"order\":{\"id\":7,\"orderNO\":\"N7\",\"orderType\":1,\"orderStatus\":0,"
                + "\"orderPrice\":99,\"orderShipping\":10,\"iSShippingMochaValue\":1,\"contactName\":\"Ann\"},"
                + "\"itemList\":[],\"shippingFlowList\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("order_id", 7); // as OrderDetailActivity.launch puts it
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The screen loads the detail on its own once it is set up; the asserts must wait until
        // that request has been made.
        server.await("/order/detail");

        assertEquals(activity.getString(R.string.order_status_not_pay), text(activity, R.id.not_yet_pay));
        // 99 + 10 shipping would be 109.00, but the coin flag takes the shipping off, so only
        // 99.00 is shown.
        assertEquals("\uffe599.00", text(activity, R.id.total_pay)); // coins cover the shipping
        assertEquals(View.VISIBLE, activity.findViewById(R.id.go_pay).getVisibility());

        // Counts the requests so far, so the reload caused by the cancel shows up as exactly one
        // more.
        int loads = server.paths.size();
        wxPayResult(-2); // cancelled: the detail is loaded again
        // No request is made for this path. The wait only gives the reload time to reach the
        // server before the requests are counted.
        server.await("/nothing");
        assertEquals(loads + 1, server.paths.size());

        // told of the payment, the server has the order paying when the detail is loaded again
        server.reply("/order/detail", "{\"order\":{\"id\":7,\"orderNO\":\"N7\",\"orderType\":1,\"orderStatus\":1,"
                + "\"orderPrice\":99,\"orderShipping\":10,\"iSShippingMochaValue\":1,\"contactName\":\"Ann\"},"
                + "\"itemList\":[],\"shippingFlowList\":[]}");
        // The reply was switched to status 1 first, so the reload that follows the payment shows
        // the order as paying.
        wxPayResult(0); // paid: shown as paying and reported to the server
        server.await("/notify/payment");
        assertEquals(activity.getString(R.string.order_status_paying), text(activity, R.id.not_yet_pay));
        // The notice is posted form-encoded, so it is decoded before the JSON order id is looked
        // for.
        String notice = URLDecoder.decode(server.bodies.get("/notify/payment"), "UTF-8");
        assertTrue(notice, notice.contains("\"orderId\":7"));
    }

    @Test
    public void aTrackingEntryWithOneMarkShowsAsItIs() throws Exception {
        server.reply("/order/detail", "{\"order\":{\"id\":7,\"orderNO\":\"N7\",\"orderType\":1,\"orderStatus\":3,\"contactName\":\"Ann\"},"
                + "\"itemList\":[],\"shippingFlowList\":[{\"content\":\"Left at locker #12\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("order_id", 7);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        server.await("/order/detail");

        assertEquals("Left at locker #12", text(activity, R.id.track_desc));
    }

    /**
     * Builds one item (2 × 49.5 = 99) with 10 shipping and the given number of coins; the screen
     * totals these.
     */
    private static PlaceOrderInfoModel order(int coins) {
        PlaceOrderInfoModel info = new PlaceOrderInfoModel();
        BoughtItemModel item = new BoughtItemModel();
        item.setDataName("Cream");
        item.setDataNum(2);
        item.setDataPrice(49.5f);
        info.orderItemList = new ArrayList<>();
        info.orderItemList.add(item);
        info.totalFee = 99;
        info.shippingPrice = 10;
        info.mochaValue = coins;
        return info;
    }

    /**
     * Passes the order under the extra key the order screen reads, then runs its full setup.
     */
    private static OrderActivity openOrder(int coins) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        intent.putExtra("order_info", order(coins)); // as BuyProDetails passes it
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    @Test
    public void orderShowsItemsAndTotalsAndAnUnpaidWeChatResultOpensTheDetail() {
        // With 120 coins and no free shipping yet, the total is 99 + 10 = 109.00. The single item
        // gives a single product row.
        OrderActivity activity = openOrder(120);
        assertEquals("\uffe5109.00", text(activity, R.id.total_pay));
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.product_area)).getChildCount());

        // 120 coins are enough, so the flag turns on and the shipping leaves the total: 109 →
        // 99.00.
        activity.findViewById(R.id.free_shipping).performClick();
        assertTrue(activity.freeShipping);
        assertEquals("\uffe599.00", text(activity, R.id.total_pay));

        // Stands in for the id the server would give a placed order, so the detail screen can be
        // opened for it.
        activity.orderId = 7;
        wxPayResult(-2);
        // After a cancelled payment the order is not lost: the detail screen opens for order 7,
        // and the order screen closes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("order_id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeShippingNeedsFiftyCoins() {
        // 30 coins are too few for free shipping, while 120 were enough above. The flag stays off
        // and a toast says so.
        OrderActivity activity = openOrder(30);
        activity.findViewById(R.id.free_shipping).performClick();
        assertEquals(false, activity.freeShipping);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_enough_mocha_bill), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myOrdersListsTheOrdersFromTheServer() throws Exception {
        // Two orders, so the list has two entries and the empty view must be hidden.
        server.reply("/my/orders", "[{\"id\":1,\"orderNO\":\"A\"},{\"id\":2,\"orderNO\":\"B\"}]");
        ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).setup();
        server.await("/my/orders");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the empty view check is posted
        assertEquals(2, c.get().orderModel.getMyOrderList().size());
        assertEquals(View.GONE, c.get().emptyView.getVisibility());
    }
}

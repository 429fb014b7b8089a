/*
 * These tests drive the shopping order screens under Robolectric against a ShopServer that answers
 * each API path with a scripted JSON reply and records the paths and request bodies it receives.
 * Each test scripts the replies, starts a screen through its static launcher, and builds the
 * recorded intent into a real activity. It then waits on the server for the expected path before
 * reading views. openOrder bundles this sequence for the order detail screen. texts flattens a
 * laid-out view tree into its TextView strings for screens whose rows appear only after layout.
 */
package com.garrofen.mocha.module.shopping.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.module.shopping.ShopServer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OrderScreensTest {
    /**
     * Path of the order detail request; openOrder and several tests both script its reply and wait
     * for it.
     */
    private static final String ORDER = "/v5/market/order/info";
    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own server, which stop
     * shuts down after the test.
     */
    private final ShopServer server = new ShopServer();
    private final Application app = RuntimeEnvironment.application;

    public OrderScreensTest() throws Exception {
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks a frame after one; later tests need them
        server.stop();
    }

    /**
     * Opens order 5 with the given orderStatus and returns the screen once its detail request has
     * been served. The total is price 90 plus shipping 10, which is why the unpaid case expects a
     * total ending in 100.
     */
    private OrderDetailActivity openOrder(int status) throws Exception {
        // Recorded paths are cleared and the reply is scripted before launch, so the screen's
        // first load gets this status.
        server.paths.clear();
        server.reply(ORDER, "{\"id\":5,\"orderNO\":\"A100\",\"orderStatus\":" + status
                + ",\"orderPrice\":90,\"orderShipping\":10,\"payType\":1,\"confirmedAddress\":true}");
        // Under Robolectric the launcher's start is only recorded; getNextStartedActivity takes
        // that intent back so buildActivity creates the screen with the same extras, and setup
        // takes it through create, start and resume.
        OrderDetailActivity.openOrderDetail(app, 5);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The detail load is asynchronous, so views are read only after the server has answered
        // this path.
        server.await(ORDER);
        return activity;
    }

    @Test
    public void orderDetailOffersWhatTheOrderStatusAllows() throws Exception {
        // Status 0 shows the pay label and a visible cancel button.
        OrderDetailActivity unpaid = openOrder(0);
        TextView pay = (TextView) unpaid.findViewById(R.id.order_detail_pay);
        assertEquals(app.getString(R.string.order_detail_pay), pay.getText().toString());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.order_detail_cancel).getVisibility());
        assertTrue(((TextView) unpaid.findViewById(R.id.order_detail_total_price)).getText().toString().endsWith("100"));

        // Status 99 turns the pay button into a delete button and hides cancel.
        OrderDetailActivity closed = openOrder(99);
        assertEquals(app.getString(R.string.delete_roder), ((TextView) closed.findViewById(R.id.order_detail_pay)).getText().toString());
        assertEquals(View.GONE, closed.findViewById(R.id.order_detail_cancel).getVisibility());

        // Status 4 hides the pay button entirely.
        OrderDetailActivity done = openOrder(4);
        assertEquals(View.GONE, done.findViewById(R.id.order_detail_pay).getVisibility());
    }

    @Test
    public void aPaymentThatDoesNotGoThroughLeavesTheOrderUnpaidAndReloadsIt() throws Exception {
        OrderDetailActivity activity = openOrder(0);
        // The payment reply has payType 1 with an alipayParam, which the screen hands to its
        // payment flow; that flow reports unpaid here.
        server.reply("/v5/market/order/payment", "{\"payType\":1,\"alipayParam\":\"order=5\"}");
        // Clearing here means any order path recorded next can only come from the reload after
        // payment, not from the opening load.
        server.paths.clear();
        activity.findViewById(R.id.order_detail_pay).performClick();
        server.await("/v5/market/order/payment");
        server.await(ORDER); // the Alipay stand-in answers unpaid, so the order is loaded again

        // The button still reads pay, so the order stayed unpaid.
        assertEquals(app.getString(R.string.order_detail_pay),
                ((TextView) activity.findViewById(R.id.order_detail_pay)).getText().toString());
    }

    @Test
    public void cancellingAnUnpaidOrderAsksFirstThenShowsItClosed() throws Exception {
        OrderDetailActivity activity = openOrder(0);
        activity.findViewById(R.id.order_detail_cancel).performClick();
        // The cancel button only opens a confirmation dialog; nothing is sent until its positive
        // button is pressed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reload after cancelling must see status 99, so the reply is swapped before
        // confirming.
        server.reply(ORDER, "{\"id\":5,\"orderNO\":\"A100\",\"orderStatus\":99,\"orderPrice\":90,\"payType\":1}");
        server.paths.clear();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        server.await("/v5/market/order/cancel");
        server.await(ORDER); // cancelled: the order is loaded again

        // The paths were cleared just before confirming, so this cancel request came from the
        // dialog.
        assertTrue(server.paths.contains("/v5/market/order/cancel"));
        assertEquals(View.GONE, activity.findViewById(R.id.order_detail_cancel).getVisibility());
        assertEquals(app.getString(R.string.delete_roder), ((TextView) activity.findViewById(R.id.order_detail_pay)).getText().toString());
    }

    /**
     * Depth-first walk that appends the text of view and of every TextView below it, in child
     * order; views that are neither TextView nor ViewGroup add nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void aTrackingStepWithASingleHashIsShownAsItIs() throws Exception {
        // Status 3 with one tracking step whose text contains a single '#', expected on screen
        // unchanged.
        server.reply(ORDER, "{\"id\":5,\"orderNO\":\"A100\",\"orderStatus\":3,\"orderPrice\":90,\"payType\":1,"
                + "\"confirmedAddress\":true,\"flowList\":[{\"content\":\"Signed by #3\",\"createTime\":\"2026-01-02 10:00:00\"}]}");
        OrderDetailActivity.openOrderDetail(app, 5);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        server.await(ORDER);
        // An explicit 480 by 1600 measure and layout lets adapter-backed rows create their
        // children, so their TextViews exist before texts walks the tree.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);

        List<String> shown = new ArrayList<>();
        texts(root, shown);
        // The collected strings serve as the failure message, so a miss shows what was actually on
        // screen.
        assertTrue(shown.toString(), shown.contains("Signed by #3"));
    }

    @Test
    public void myOrdersListsEachOrderWithTheStepItsStatusAllows() throws Exception {
        // Two orders, status 0 and status 99, should produce a pay step and a delete step
        // respectively.
        server.reply("/v5/market/order/list", "[{\"id\":5,\"orderNO\":\"A100\",\"orderStatus\":0,\"orderType\":1},"
                + "{\"id\":6,\"orderNO\":\"A101\",\"orderStatus\":99,\"orderType\":1}]");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get(); // its callers are screens
        MyOrderActivity.start(caller);
        Activity activity = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        server.await("/v5/market/order/list");
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);

        List<String> shown = new ArrayList<>();
        texts(root, shown);
        // The row title is the order_type_buy string formatted with the order number.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.order_type_buy, "A100")));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.go_pay)));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.delete_roder)));
    }

    @Test
    public void afterDeletingAnOrderTheNextPageStartsRightAfterTheListedOnes() throws Exception {
        server.reply("/v5/market/order/list", "[{\"id\":5,\"orderNO\":\"A100\",\"orderStatus\":99,\"orderType\":1},"
                + "{\"id\":6,\"orderNO\":\"A101\",\"orderStatus\":0,\"orderType\":1}]");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.start(caller);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        server.await("/v5/market/order/list");
        // The test drives the list fragment in the my_order_content container directly instead of
        // through its rows.
        OrderListFragment orders = (OrderListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_order_content);

        // Removes the first listed order, id 5, out of the two loaded.
        orders.deleteOrder(0, 5);
        server.await("/v5/market/order/delete");
        server.paths.clear();
        orders.loadData(); // the next page, as scrolling to the end asks for it
        server.await("/v5/market/order/list");
        // The recorded body is URL-decoded before its JSON text is searched.
        String sent = URLDecoder.decode(server.bodies.get("/v5/market/order/list"), "UTF-8");
        // Two orders were listed and one deleted, so one remains and the next page must begin at
        // index 1; counting the deleted row would give 2.
        assertTrue(sent, sent.contains("\"beginIndex\":1"));
    }

    @Test
    public void shippingMessageShowsTheCarrierAndEachTrackingStep() throws Exception {
        server.reply("/v5/market/order/package/delivery", "{\"deliveryName\":\"SF\",\"deliveryCode\":\"123\","
                + "\"flowList\":[{\"content\":\"Shanghai\",\"createTime\":\"10:00\"},{\"content\":\"Beijing\",\"createTime\":\"09:00\"}]}");
        ShippingMessageActivity.showShoppingActivity(app, 7);
        Activity activity = Robolectric.buildActivity(ShippingMessageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        server.await("/v5/market/order/package/delivery");

        // The carrier line is the shipping_from string followed by deliveryName.
        assertEquals(app.getString(R.string.order_detail_shipping_from) + "SF",
                ((TextView) activity.findViewById(R.id.shipping_name)).getText().toString());
        LinearLayout steps = (LinearLayout) activity.findViewById(R.id.shipping_container);
        // There is one child row per flowList entry, kept in reply order, so the first row holds
        // the first entry.
        assertEquals(2, steps.getChildCount());
        assertEquals("Shanghai", ((TextView) steps.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    /**
     * Builds a coupon with the same fields as the entry with this id in the scripted valid-coupon
     * reply, for the final comparison with the returned list.
     */
    private static Coupon coupon(int id) {
        Coupon coupon = new Coupon();
        coupon.id = id;
        coupon.content = "off " + id;
        coupon.valid = true;
        coupon.couponPrice = 10;
        coupon.expiredTime = "2027-01-01";
        return coupon;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void couponsStartWithTheOrdersChoiceAndOnlyOneStaysSelected() throws Exception {
        server.reply("/v5/market/order/coupon/valid", "{\"validCount\":2,\"couponList\":["
                + "{\"id\":1,\"content\":\"off 1\",\"valid\":true,\"couponPrice\":10,\"expiredTime\":\"2027-01-01\"},"
                + "{\"id\":2,\"content\":\"off 2\",\"valid\":true,\"couponPrice\":10,\"expiredTime\":\"2027-01-01\"}]}");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // Coupon 2 is passed in as the order's current choice.
        CouponsActivity.startActivityForResult(order, 5, Arrays.asList(coupon(2)));
        // The start for a result is recorded with its request code; it is taken back here to check
        // that code, 320, and to build the screen.
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(320, request.requestCode);
        CouponsActivity activity = Robolectric.buildActivity(CouponsActivity.class, request.intent).setup().get();
        server.await("/v5/market/order/coupon/valid");

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.coupons_tablayout);
        // The first tab's title formats validCount, 2 here.
        assertEquals(app.getString(R.string.coupon_format_valid_count, 2), tabs.getTabAt(0).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.coupons);
        // measure(0, 0) is UNSPECIFIED both ways; the following layout makes the RecyclerView bind
        // rows so their view holders can be found.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // row 0 is a placeholder; picking coupon 1 drops the preselected coupon 2
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Confirm ends the screen with RESULT_OK and the selection under extra_coupon_list.
        activity.findViewById(R.id.confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Coupon> chosen = (List<Coupon>) shadowOf(activity).getResultIntent().getSerializableExtra("extra_coupon_list");
        // Only coupon 1 remains, so picking it replaced the preselected coupon 2 instead of adding
        // to it.
        assertEquals(Arrays.asList(coupon(1)), chosen);
    }
}

/*
 * Tests the beauty letter screens: the upgrade notes list, the purchase screen with its pay
 * choice, the skin test home, and the evaluation form. Tests that use the network first register
 * canned JSON per path on a ShopServer. They open the screen from a host activity through its
 * static start method, so the intent carries real extras, and wait for the request path before
 * reading views. The server is stopped after each test.
 */
package com.garrofen.mocha.module.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.beautyletter.SkinTestMainActivity;
import com.garrofen.mocha.module.beautyletter.SkinTestResultActivity;
import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LetterScreensTest {
    private final ShopServer server = new ShopServer();
    private final Application app = RuntimeEnvironment.application;

    public LetterScreensTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void upgradeScreenListsTheUpgradeNotes() {
        LetterUpdateActivity activity = Robolectric.buildActivity(LetterUpdateActivity.class,
                new Intent(app, LetterUpdateActivity.class)).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.update_recycler);
        // The row count must equal the length of the note title array, one row per note.
        assertEquals(app.getResources().getStringArray(R.array.letter_update_info_title).length,
                list.getAdapter().getItemCount());
    }

    @Test
    public void aLetterPurchasePaysTheWayChosenThroughItsPaySdk() throws Exception {
        // The ready reply holds two plans and a delivery address.
        server.reply("/v7/beautyletter/order/ready", "{\"beautyLetterList\":["
                + "{\"id\":1,\"title\":\"One month\",\"subscribeType\":1,\"salePrice\":99.0,\"originPrice\":129.0},"
                + "{\"id\":3,\"title\":\"A year\",\"subscribeType\":12,\"salePrice\":999.0,\"originPrice\":1548.0}],"
                + "\"userLink\":{\"id\":4,\"name\":\"Lina Wang\",\"phoneNo\":\"13800000001\",\"address\":\"12 Garden Road\"}}");
        // The createpay reply carries the payment parameters handed to the pay SDK.
        server.reply("/v7/beautyletter/order/createpay", "{\"actionType\":1,\"payment\":{\"payType\":1,\"orderId\":1,"
                + "\"orderPrice\":999.0,\"alipayParam\":\"orderId=1&amount=999.0\"}}");
        // opened by the browser's page router
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        LetterPayActivity.start(host);
        LetterPayActivity activity = Robolectric.buildActivity(LetterPayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        server.await("/v7/beautyletter/order/ready");

        activity.findViewById(R.id.receive_info_check).performClick();
        View alipay = activity.findViewById(R.id.alipay_pay);
        // A height above zero shows the pay option has been laid out as visible before it is
        // tapped.
        assertTrue(alipay.getHeight() > 0);
        alipay.performClick();
        // The pay button sends the order with the chosen way of paying.
        activity.findViewById(R.id.pay_btn_pay).performClick();
        server.await("/v7/beautyletter/order/createpay");
        // Polls at most 100 times, 20 ms apart, for a toast, idling the main looper each time so
        // the SDK's result can be posted.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the Alipay stand-in never pays
        assertEquals(app.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSkinTestRowOpensItsTestWhenItsNameIsTapped() throws Exception {
        // The home reply has one tag with id 1.
        server.reply("/v7/beautyletter/skintest/home", "[{\"id\":1,\"tagType\":1,\"tagName\":\"Skin type\"}]");
        // where a paid letter lands
        SkinTestMainActivity activity = Robolectric.buildActivity(SkinTestMainActivity.class,
                new Intent(app, SkinTestMainActivity.class)).setup().get();
        server.await("/v7/beautyletter/skintest/home");

        View target = activity.findViewById(R.id.tag_name);
        // Walks up from the name to the first clickable ancestor, the view a real tap on the name
        // would reach.
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        target.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkinTestResultActivity.class.getName(), started.getComponent().getClassName());
        // The started test page gets the tapped tag's id from the reply.
        assertEquals(1, started.getIntExtra("tag_id", 0));
    }

    @Test
    public void aMultiChoiceQuestionNotYetAnsweredShowsItsOptions() throws Exception {
        // One question whose options arrive as a single comma-separated string of two names.
        server.reply("/v7/beautyletter/evaluation/info", "{\"evaluationList\":[{\"id\":5,\"evaluationType\":22,"
                + "\"evaluationName\":\"What did you like?\",\"evaluationOption\":\"Scent,Texture\"}]}");
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        LetterCommentActivity.start(host, 1, 2);
        LetterCommentActivity activity = Robolectric.buildActivity(LetterCommentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        server.await("/v7/beautyletter/evaluation/info");

        android.view.ViewGroup choices = (android.view.ViewGroup) activity.findViewById(R.id.comment_layout_choice);
        // One question gives one child, and its option layout holds one view per option in the
        // string, here 2.
        assertEquals(1, choices.getChildCount());
        android.view.ViewGroup options = (android.view.ViewGroup) choices.getChildAt(0).findViewById(R.id.multi_layout_option);
        assertEquals(2, options.getChildCount());
    }
}

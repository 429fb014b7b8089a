/*
 * These tests check how MCPay reports payment outcomes to a Callback that appends "paid" or
 * "error" plus a code to results, so the order and number of calls can be asserted. payType 2 with
 * a weixinpay parameter resolves through a "wx_pay" broadcast. payType 1 with an alipay parameter
 * resolves later and is polled on the main looper.
 */
package com.garrofen.mocha.module.shopping.pay.mcpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.model.shopping.pay.WXPrePayModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MCPayTest {

    /**
     * Outcomes in arrival order; an extra entry would reveal a repeated delivery.
     */
    private final List<String> results = new ArrayList<>();
    private final MCPay.Callback callback = new MCPay.Callback() {
        @Override
        public void onSuccess() {
            results.add("paid");
        }

        @Override
        public void onError(int errCode) {
            results.add("error " + errCode);
        }
    };

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Sends the broadcast, then drains the main looper so any registered receiver runs before the
     * test goes on.
     */
    private void wxPayResult(int errorCode) {
        // as WXPayEntryActivity sends it
        Intent intent = new Intent("wx_pay");
        intent.putExtra("errorCode", errorCode);
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weChatPayResultReachesTheCallbackOnceThroughTheReceiver() {
        MCPay pay = new MCPay(activity);
        PayParamsModel params = new PayParamsModel();
        params.setPayType(2);
        params.setWeixinpayParam(new WXPrePayModel());
        pay.pay(params, callback);

        // The error code -2 reaches the callback unchanged.
        wxPayResult(-2);
        wxPayResult(0); // the callback was used up by the first result
        assertEquals("[error -2]", results.toString());

        // A new pay call arms the callback again, so the next result, 0, is reported as paid.
        pay.pay(params, callback);
        wxPayResult(0);
        assertEquals("[error -2, paid]", results.toString());
        pay.destroy();
    }

    @Test
    public void alipayThatIsNotPaidIsReportedAsAnError() throws Exception {
        MCPay pay = new MCPay(activity);
        PayParamsModel params = new PayParamsModel();
        params.setPayType(1);
        params.setAlipayParam("order");
        pay.pay(params, callback);

        // The outcome is not ready at once, so the loop sleeps and drains the main looper up to
        // 100 times, about two seconds, stopping as soon as a result is in.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An unpaid outcome is reported as code -1.
        assertEquals("[error -1]", results.toString());
        pay.destroy();
    }
}

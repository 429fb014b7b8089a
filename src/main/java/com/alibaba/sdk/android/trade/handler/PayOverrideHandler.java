/*
 * Takes payment URLs inside the trade web page and pays through the Alipay SDK instead. The order
 * string and the order ids come from the URL query; the payment itself runs in AlipayPayRunnable
 * on a background thread, because PayTask.pay blocks until the user is done.
 */
package com.alibaba.sdk.android.trade.handler;

import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.util.TaeSdkLog;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

import java.util.ArrayList;
import java.util.List;

public class PayOverrideHandler implements OverrideURLHandler {

    static final String TAG = PayOverrideHandler.class.getSimpleName();

    private String[] urlPrefixes;

    public PayOverrideHandler(String[] payUrls) {
        this.urlPrefixes = payUrls;
    }

    /**
     * The text between the first open and the following close marker, or null when either is
     * missing.
     */
    static String substringBetween(String str, String open, String close) {
        if (str == null || open == null || close == null) {
            return null;
        }
        int start = str.indexOf(open);
        if (start != -1) {
            int end = str.indexOf(close, start + open.length());
            if (end != -1) {
                return str.substring(start + open.length(), end);
            }
        }
        return null;
    }

    @Override
    public boolean handle(WebView view, String url) {
        if (TaeSdkLog.isLogEnabled()) {
            TaeSdkLog.d(TAG, "Alipay handler begins to pay");
        }
        Uri uri = Uri.parse(url);
        String trade_no = uri.getQueryParameter("alipay_trade_no");
        if (trade_no == null) {
            trade_no = uri.getQueryParameter("trade_nos");
        }
        String s_id = uri.getQueryParameter("s_id");
        String orderInfo = "trade_no=\"" + trade_no + "\"&extern_token=\"" + s_id + "\"&partner=\"PARTNER_TAOBAO_ORDER\"";

        TradeWebViewActivity activity = (TradeWebViewActivity) view.getContext();
        String pay_order_id = uri.getQueryParameter("pay_order_id");
        if (pay_order_id != null) {
            String[] oids = pay_order_id.split(",");
            List<Long> orderIds = new ArrayList<Long>(oids.length);
            for (String oid : oids) {
                orderIds.add(Long.parseLong(oid));
            }
            activity.orderIds = orderIds;
        }

        new Thread(new AlipayPayRunnable(this, activity, orderInfo), "AlipayPay").start();
        return true;
    }

    @Override
    public boolean isURLSupported(String url) {
        if (url != null) {
            for (String urlPrefix : urlPrefixes) {
                if (url.startsWith(urlPrefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}

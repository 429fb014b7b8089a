/*
 * Turns a matching payment URL into an explicit intent that starts an in-app payment activity.
 * isURLSupported matches the URL against the prefixes given to the constructor. handle then reads
 * the trade number, session id and order ids from the query string. It stores the parsed order ids
 * on the hosting TradeWebViewActivity and starts the activity for a result. The web view's context
 * must be a TradeWebViewActivity, because handle casts it.
 */
package com.alibaba.sdk.android.trade.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.util.TaeSdkLog;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

import java.util.ArrayList;
import java.util.List;

public class PayproOverrideHandler implements OverrideURLHandler {
    
    private String[] urlPrefixes;
    private Context context;
    
    public PayproOverrideHandler(Context context, String[] payUrls) {
        this.urlPrefixes = payUrls;
        this.context = context;
    }

    @Override
    public boolean handle(WebView view, String url) {
        if (TaeSdkLog.isLogEnabled()){
            TaeSdkLog.d(tag, "Alipay-pro handler begins to invoke alipay-pro activity");
        }
        
        // Set orderInfo
        Uri uri = Uri.parse(url);
        // The trade number comes from alipay_trade_no and falls back to trade_nos. If neither is
        // present, the text null ends up in orderInfo through string concatenation.
        String trade_no = uri.getQueryParameter("alipay_trade_no");
        if(trade_no == null) {
        	trade_no = uri.getQueryParameter("trade_nos");
        }
        String s_id = uri.getQueryParameter("s_id");
        // For example, trade_no 123 and s_id abc give trade_no="123"&extern_token="abc" followed
        // by the fixed partner value, each value in double quotes.
        String orderInfo = "trade_no=\""+trade_no+"\"&extern_token=\""+s_id+"\"&partner=\"PARTNER_TAOBAO_ORDER\"";

        // Set orderIds
        String pay_order_id = uri.getQueryParameter("pay_order_id");
        // pay_order_id is a comma-separated list, so 11,22 yields [11, 22]. An entry that is not a
        // number makes Long.parseLong throw.
        String[] oids = pay_order_id == null ? new String[0] : pay_order_id.split(",");
        List<Long> orderIds = new ArrayList<Long>(oids.length);
        for (String oid : oids) {
            orderIds.add(Long.parseLong(oid));
        }
        
        // Invoke alipay pro
        Intent intent = new Intent();
        // Limiting the intent to this app's package means only an activity declared in this app
        // can receive the action.
        intent.setPackage(context.getPackageName());
        intent.setAction("com.alipay.mobilepay.android");
        intent.putExtra("order_info", orderInfo);
        TradeWebViewActivity activity = (TradeWebViewActivity)view.getContext();
        // The order ids reach the activity through its field, not through the intent extras.
        activity.orderIds = orderIds;
        activity.startActivityForResult(intent, 4);
        
        return true;
    }

    @Override
    public boolean isURLSupported(String url) {
        if (url != null){
            // The first matching prefix returns true. A null url returns false without reading
            // urlPrefixes.
            for (String urlPrefix : urlPrefixes) {
                if (url.startsWith(urlPrefix)){
                    return true;
                }
            }
        }
        return false;
    }
    
    private static final String tag = PayproOverrideHandler.class.getSimpleName();

}

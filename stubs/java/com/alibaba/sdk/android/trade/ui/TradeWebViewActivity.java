/*
 * Stand-in for the Alibaba (Baichuan) SDK's trade web page. It keeps the order ids of the payment
 * in progress.
 */
package com.alibaba.sdk.android.trade.ui;

import com.alibaba.sdk.android.webview.BaseWebViewActivity;

import java.util.List;

public class TradeWebViewActivity extends BaseWebViewActivity {

    /**
     * Order ids of the payment in progress, set by the pay URL handler.
     */
    public List<Long> orderIds;
}

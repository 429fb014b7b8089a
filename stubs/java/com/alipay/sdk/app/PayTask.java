/*
 * Stand-in for the Alipay SDK payment task (com.alipay.sdk.app.PayTask). Alipay is not available
 * here, so an order is never paid: pay returns the failure status 4000 in the SDK's result format,
 * resultStatus={..};memo={..};result={..}.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={Alipay is not available};result={}";
    }
}

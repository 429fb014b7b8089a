/*
 * Trade result callback: onPaySuccess delivers the paid and unpaid orders, and failures (user
 * cancel, illegal parameters, system errors) come through the inherited FailureCallback method.
 */
package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

public interface TradeProcessCallback extends FailureCallback {

    public void onPaySuccess(TradeResult tradeResult);
}

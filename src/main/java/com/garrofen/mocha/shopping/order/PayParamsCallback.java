/*
 * Handles the pay parameters returned for a submitted order and starts the chosen payment. If the
 * confirmed total from the server differs from the local one, the local items, total, shipping and
 * views are updated first. Then payMode 1 hands the request string to Alipay with the activity's
 * result callback, and payMode 2 passes the parameters to WeChatPayHelper; any other mode starts
 * no payment.
 */
package com.garrofen.mocha.shopping.order;

import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.shopping.pay.AliPayManager;
import com.garrofen.mocha.shopping.pay.PayOrderTask;
import com.garrofen.mocha.shopping.pay.WeChatPayHelper;

final class PayParamsCallback
    implements PayOrderTask.PayParamsListener
{

    PayParamsCallback(OrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPayParams(PayParamsModel payParams)
    {
        // Totals closer than 0.01 count as equal, which absorbs floating-point rounding. For
        // example, 99.5 against 100 triggers a refresh, but a gap of 0.001 does not.
        if(payParams.getOrderConfirm() != null && Math.abs(payParams.getOrderConfirm().getTotalFee() - activity.orderInfo.getTotalFee()) >= 0.01D)
        {
            activity.orderInfo.setOrderItemList(payParams.getOrderConfirm().getOrderItemList());
            activity.orderInfo.setTotalFee(payParams.getOrderConfirm().getTotalFee());
            activity.orderInfo.setShippingPrice(payParams.getOrderConfirm().getShippingPrice());
            activity.refreshOrderViews();
        }
        if(activity.payMode == 1)
        {
            // orderId is stored before paying because the Alipay result handlers read it from the
            // activity.
            activity.orderId = payParams.getOrderId();
            (new AliPayManager(activity)).pay(payParams.getRequestParamStr(), activity.payResultCallback);
        } else
        if(activity.payMode == 2)
        {
            // For WeChat, the order id comes from the prepay block instead.
            activity.orderId = payParams.getWeixinPrepay().getOrderId();
            (new WeChatPayHelper(activity.getApplicationContext())).pay(payParams);
        }
    }

    final OrderActivity activity;
}

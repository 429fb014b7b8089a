/*
 * Runs a payment through the Alipay SDK's PayTask with a prepared order string. It then maps the
 * returned status onto the result of the TradeWebViewActivity: success starts a PaySuccessTask,
 * and other outcomes set a result code.
 */
package com.alibaba.sdk.android.trade.handler;

import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.pay.PaySuccessTask;
import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.util.TaeSdkLog;
import com.alipay.sdk.app.PayTask;

final class AlipayPayRunnable implements Runnable {

    final PayOverrideHandler handler;
    final TradeWebViewActivity activity;
    final String orderInfo;

    AlipayPayRunnable(PayOverrideHandler handler, TradeWebViewActivity activity, String orderInfo) {
        this.handler = handler;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {
        PayTask  payTask = new PayTask(activity);
        String result = payTask.pay(orderInfo);
        // Braces are stripped so the status can be cut out between resultStatus= and ;memo. For
        // example, resultStatus={9000};memo={} becomes resultStatus=9000;memo= and yields 9000.
        result = result.replace("{", "").replace("}", "");

        String resultStatus = PayOverrideHandler.substringBetween(result, "resultStatus=", ";memo");
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals("9000", resultStatus)) {
            // 发送成功的消息
            new PaySuccessTask(activity).execute();
        } else {
            // 判断resultStatus 为非"9000"则代表可能支付失败
            if (TextUtils.equals("6001", resultStatus)) {
                // 设置用户取消的返回值
                activity.setResult(ResultCode.USER_CANCEL);
            } else {
                // Any status other than the two checked above is logged and reported as a system
                // exception.
                TaeSdkLog.e(PayOverrideHandler.TAG, "pay result: " + resultStatus);
                activity.setResult(ResultCode.SYSTEM_EXCEPTION);
            }

        }
    }

}

/*
 * Runs an Alipay payment off the calling thread. pay2 starts a new thread that hands the order
 * string to the SDK's PayTask, parses the returned text with PayResult and reports one integer
 * code to the listener. The listener is called on that worker thread, not the UI thread.
 */
package com.garrofen.mocha.module.shopping.pay;

import android.app.Activity;
import android.text.TextUtils;

public class AliPay {
    private Activity activity;

    public AliPay(Activity activity){
        this.activity = activity;
    }

    public void pay2(final String orderInfo, final OnPayFinishListener listener){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                // 解析支付结果
                PayResult resultObj = new PayResult(result);
                String resultStatus = resultObj.getResultStatus();
                // Any status other than "9000", including a missing one, leaves the code at -1.
                int resultStatusCode = -1;
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    resultStatusCode = 0;
                }
                if (listener != null)
                    listener.onPayFinished(resultStatusCode);
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public interface OnPayFinishListener {
        void onPayFinished(int resultCode);
    }
}

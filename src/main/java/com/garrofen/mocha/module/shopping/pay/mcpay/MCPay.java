/*
 * Sends one payment through AliPay, WeChatPay or CMBBrowser, chosen by the pay type, and reports
 * each channel's result to a single stored Callback. AliPay results come through a listener and
 * are posted to the handler. WeChat results arrive as a "wx_pay" broadcast caught by the receiver
 * registered in the constructor. CMB results come back through the host activity's
 * onActivityResult, which must be forwarded to handleActivityResult. Each stored callback fires at
 * most once and is then cleared. destroy must be called to unregister the receiver.
 */
package com.garrofen.mocha.module.shopping.pay.mcpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.module.settings.CMBBrowser;
import com.garrofen.mocha.module.shopping.pay.AliPay;
import com.garrofen.mocha.module.shopping.pay.WeChatPay;

public class MCPay {
    private Activity activity;
    private Callback callback;
    private Handler handler;
    /**
     * Broadcasts go to the same notify methods as the other channels, so WeChat results also clear
     * the stored callback.
     */
    private MCWXPayReceiver wxPayReceiver = new MCWXPayReceiver() {
        @Override
        public void onSuccess() {
            notifySuccess();
        }

        @Override
        public void onError(int errCode) {
            notifyError(errCode);
        }
    };

    public MCPay(Activity activity) {
        this.activity = activity;
        // new Handler() binds to the looper of the constructing thread, so AliPay results are
        // delivered on that thread.
        handler = new Handler();
        // The receiver is registered for the whole life of the instance, so each instance must be
        // paired with exactly one destroy() call.
        registerWxPayReceiver();
    }

    /**
     * 根据支付类型调用相应的方法进行支付
     * @param params      :支付参数
     * @param callback    :支付回调
     */
    public void pay(PayParamsModel params, Callback callback) {
        // With null params the callback is not stored and is never invoked.
        if (params == null) {
            return;
        }
        // A new pay call replaces any callback still pending from an earlier call.
        this.callback = callback;
        // Any type other than 1, 2 or 4 does nothing, and the stored callback stays unfired.
        switch (params.getPayType()) {
            case 1:
                AliPay pay1 = new AliPay(activity);
                pay1.pay2(params.getAlipayParam(), new PayFinishAdapter() {
                    @Override
                    public void onSuccess() {
                        // Posting to the handler keeps the AliPay result on the handler's thread,
                        // like the receiver and activity-result paths.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifySuccess();
                            }
                        });
                    }

                    @Override
                    public void onError(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyError(errCode);
                            }
                        });
                    }
                });
                break;
            case 2:
                WeChatPay pay2 = new WeChatPay(activity);
                // No listener is passed; the outcome comes back as the "wx_pay" broadcast handled
                // by wxPayReceiver.
                pay2.pay(params);
                break;
            case 4:
                // Request code 11141 must match the check in handleActivityResult.
                CMBBrowser.startActivityForResult(activity, 11141, params.cmbPayParam);
                break;
        }
    }

    public void handleActivityResult(int reqCode, int resultCode, Intent data) {
        if (reqCode == 11141) {
            // Any result other than RESULT_OK, including a cancel, is reported as error -1; other
            // request codes are ignored.
            if (resultCode == Activity.RESULT_OK) {
                notifySuccess();
            } else {
                notifyError(-1);
            }
        }
    }

    public void destroy() {
        activity.unregisterReceiver(wxPayReceiver);
    }

    private void registerWxPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_pay");
        filter.addCategory(getClass().getSimpleName());
        // TIRAMISU is API 33; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(wxPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(wxPayReceiver, filter);
        }
    }

    private void notifySuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
        // Clearing after the call means a duplicate later result, such as a second broadcast, is
        // dropped.
        callback = null;
    }

    private void notifyError(int errCode) {
        if (callback != null) {
            callback.onError(errCode);
        }
        callback = null;
    }

    public interface Callback {
        void onSuccess();

        void onError(int errCode);
    }
}

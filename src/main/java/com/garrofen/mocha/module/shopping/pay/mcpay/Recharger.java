/*
 * Asks the server, through ApiManager, for payment parameters for a pay type and amount, then
 * hands them to the shared MCPay and reports through its own Callback. onReceivedPayInfo fires
 * once payment has already been started. onSuccess carries the requested amount and is followed by
 * a payNotify call with the order id. A failed request, or a response that is not a
 * PayParamsModel, reports -1. isRecharging is true from the call until the request's onTaskFinish.
 */
package com.garrofen.mocha.module.shopping.pay.mcpay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.web.ApiManager;

/**
 * 充值缴费
 */

public class Recharger {
    private Context         context;
    private MCPay           payer;
    /**
     * Set at the start of recharge2 and cleared in onTaskFinish.
     */
    private boolean         recharging;

    public Recharger(@NonNull Context context, @NonNull MCPay payer) {
        this.context = context;
        this.payer = payer;
    }

    public void recharge2(int payType, final double amount, final Callback callback) {
        recharging = true;
        ApiManager.getInstance(context).recharge(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskFailed(GsonModel model) {
                if (callback != null) {
                    callback.onError(-1);
                }
            }

            @Override
            public void onTaskSuccess(Object obj) {
                if (obj != null && obj instanceof PayParamsModel) {
                    final PayParamsModel model = (PayParamsModel) obj;
                    // Payment starts before onReceivedPayInfo fires, so a screen opened by the
                    // channel is already launched when the caller hears about it.
                    payAndNotify(amount, model, callback);
                    if (callback != null) {
                        callback.onReceivedPayInfo();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(-1);
                    }
                }
            }

            @Override
            public void onTaskFinish() {
                // Clears the flag set at the start of recharge2.
                Recharger.this.recharging = false;
            }
        }, payType, amount);
    }

    private void payAndNotify(final double amount, final PayParamsModel model, final Callback callback) {
        payer.pay(model, new MCPay.Callback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(amount);
                }
                // Runs after the caller's onSuccess; a null result callback means its outcome is
                // not observed here.
                ApiManager.getInstance(context).payNotify(model.getOrderId(), null);
            }

            @Override
            public void onError(int errCode) {
                if (callback != null) {
                    // errCode is whatever MCPay reported, such as -1 from a non-OK CMB result or a
                    // WeChat broadcast code.
                    callback.onError(errCode);
                }
            }
        });
    }

    public boolean isRecharging() {
        return recharging;
    }

    public interface Callback {
        void onReceivedPayInfo();

        void onSuccess(double amount);

        void onError(int errCode);
    }
}

/*
 * Request task that reports a payment type to the server: requestData reads an int from the first
 * parameter and calls the pay-notify web service, and onPrepare calls the finish listener if one
 * is set.
 */
package com.garrofen.mocha.module.shopping.pay;

import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;

import java.lang.reflect.Type;

public class PayNotifyTask extends BaseRequestTask {

    @Override
    protected String requestData(Object[] params) {
        // With null params no request is made and null is returned; otherwise params[0] must unbox
        // to an int.
        if(params != null){
            int payType = (int) params[0];
            return WebServiceHelper.notifyPayOrder(payType);
        }
        return null;
    }

    @Override
    protected void onSuccess2(Object obj) {

    }

    @Override
    protected void onFailure(int errorCode) {

    }

    @Override
    protected void onPrepare() {
        if(listener != null) listener.onTaskFinish();
    }

    @Override
    protected Type getDataType() {
        return null;
    }

    private OnTaskFinishListener listener;
    protected PayNotifyTask(){
        super(null, null);
    }

    public interface OnTaskFinishListener{
        void onTaskFinish();
    }
}

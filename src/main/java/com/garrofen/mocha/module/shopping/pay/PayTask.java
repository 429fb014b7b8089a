/*
 * Request task that asks the server for Alipay order parameters. requestData sends the request
 * model, and getDataType makes the response parse as PayParamsModel. On success, a result code of
 * 0 passes the model to the listener, and any other code shows the server's description as a
 * toast.
 */
package com.garrofen.mocha.module.shopping.pay;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.garrofen.mocha.model.shopping.pay.AliPayReqParModel;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;

import java.lang.reflect.Type;

public class PayTask extends BaseRequestTask {

    private OnTaskFinishListener taskListener;
    private Activity activity;

    @Override
    protected String requestData(Object[] params) {
        // params[0] must be an AliPayReqParModel, or the cast fails.
        AliPayReqParModel model = (AliPayReqParModel) params[0];
        return WebServiceHelper.requestAlipayOrder(model);
    }

    @Override
    protected void onSuccess2(Object obj) {
        PayParamsModel model = (PayParamsModel) obj;
        // A null model does nothing and shows no toast.
        if (model != null) {
            if (model.getResultCode() == 0) {
                taskListener.onTakFinish(model);
            } else {
                Toast.makeText(activity, model.getResultDesc(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onFailure(int errorCode) {

    }

    @Override
    protected Type getDataType() {
        return PayParamsModel.class;
    }

    protected PayTask(Activity activity, Dialog loadingDialog, OnTaskFinishListener taskListener) {
        super(activity, loadingDialog);
        this.activity = activity;
        this.taskListener = taskListener;
    }

    public interface OnTaskFinishListener {
        void onTakFinish(PayParamsModel model);
    }
}

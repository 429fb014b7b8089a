/*
 * Runs a network request off the UI thread and turns its JSON reply into a callback.
 * doInBackground hands its arguments to performRequest, which checks connectivity, calls the
 * subclass's requestData, parses the reply's code and data fields, and publishes one status
 * through publishProgress. onProgressUpdate then runs handleResultCode on the UI thread, which
 * dismisses the loading dialog, shows a toast for network or server errors and calls onFailure or
 * onSuccess2. The parsed result and error text pass between the two threads through fields.
 */
package com.garrofen.mocha.web;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestTask extends AsyncTask<Object, Integer, Void> {

    protected Context context;
    protected Object[] params;

    private Object result;
    private Dialog loadingDialog;
    private String errorMessage;
    private boolean showErrorToast = true;

    /**
     * Fails fast when a dialog is required, which is the default, but none is given, so
     * handleResultCode always has a dialog to dismiss.
     */
    protected BaseRequestTask(Context context, Dialog loadingDialog) {
        this.context = context;
        if (loadingDialog == null && isDialogRequired()) {
            throw new RuntimeException("should add loading dialog here!!!");
        } else {
            this.loadingDialog = loadingDialog;
        }
    }

    /**
     * Status codes: -3 means no network, -2 means requestData returned null, 0 means success, and
     * any other value is the server's own code.
     */
    protected Void performRequest(Object... objects) {
        this.params = objects;
        // 1、检查网络是否连接
        if (!ViewUtil.isNetworkAvailable(context)) {
            publishProgress(-3);
            return null;
        }

        String json = requestData(objects);

        //2、服务器异常
        if (json == null) {
            publishProgress(-2);
            return null;
        }

        //3、解析response
        int status = 0;
        try {
            JSONObject jobj = new JSONObject(json);
            // A reply such as {"code":5} sets status to 5 before getString("data") throws, so the
            // catch keeps 5 rather than turning it into -1.
            status = jobj.getInt("code");
            String data = jobj.getString("data");
            if (status == 0) {
                // With a null data type the raw data string is handed to onSuccess2 unchanged.
                if (getDataType() != null) {
                    result = GsonUtils.fromJson(data, getDataType());
                } else {
                    result = data;
                }
            } else {
                errorMessage = data;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (status == 0) {
                status = -1;
            }
        }

        // A JSON parse failure is reported as -1, so handleResultCode shows the server error and
        // calls onFailure, unless the reply already gave its own error code.
        publishProgress(status);
        return null;
    }

    protected abstract String requestData(Object[] obj);

    @Override
    protected void onProgressUpdate(Integer... values) {
        handleResultCode(values);
    }

    @Override
    protected Void doInBackground(Object[] objs) {
        return performRequest(objs);
    }

    protected void handleResultCode(Integer... values) {

        // When a dialog is required but missing, nothing is handled at all; a failed dismiss
        // likewise skips every callback.
        if (loadingDialog != null || !isDialogRequired()) {
            if (loadingDialog != null && !isCancelled() && isDialogRequired()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    LogUtils2.log(this, e.getMessage());
                    return;
                }
            }

            onPrepare();

            int status = values[0];
            switch (status) {
                case -3:
                    ToastUtils.show(context, R.string.network_unavailable);
                    onFailure(status);
                    break;
                case -2:
                    ToastUtils.show(context, R.string.network_timeout);
                    onFailure(status);
                    break;
                case -1:
                    ToastUtils.show(context, R.string.server_unavailable);
                    onFailure(status);
                    break;
                case 0:
                    // A success whose parsed result is null calls neither onSuccess2 nor
                    // onFailure.
                    if (result != null) {
                        onSuccess2(result);
                    }
                    break;
                // Server codes call onFailure first, then toast the data text saved as
                // errorMessage.
                default:
                    onFailure(status);
                    showErrorMessage();
                    break;
            }
        }
    }

    private void showErrorMessage() {
        if (showErrorToast) {
            ToastUtils.showText(context, errorMessage);
        }
    }

    protected void onPrepare() {

    }

    protected abstract void onFailure(int status) ;

    protected abstract void onSuccess2(Object result);

    protected abstract Type getDataType();

    /**
     * Subclasses return false to run without a loading dialog.
     */
    protected boolean isDialogRequired(){
        return true;
    }



}

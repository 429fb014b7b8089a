/*
 * Runs a request whose reply is an ApiResult and reports it as onSuccess or a toast.
 * doInBackground stores the result of parseResponse, then publishes once. onProgressUpdate
 * dismisses the required loading dialog and switches on the stored ApiResult code.
 */
package com.garrofen.mocha.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

public abstract class ResultRequestTask extends AsyncTask {
    public Context context;
    private ApiResult response;
    private Dialog dialog;
    private boolean showErrorMessage = true;

    public ResultRequestTask(Context context, Dialog dialog) {
        this.context = context;
        // Unlike JsonRequestTask, a dialog is always required here, whatever the subclass.
        if (dialog == null) {
            throw new RuntimeException("should add loading dialog here!!!");
        }
        this.dialog = dialog;
    }

    protected abstract void onSuccess();

    @Override
    protected Object doInBackground(Object[] params) {
        // parseResponse is called before the connectivity check. A published code, when present,
        // takes precedence over this stored response in onProgressUpdate.
        response = parseResponse(params);
        if (!CommonUtils2.isNetworkConnected(context)) {
            publishProgress(new Integer[]{-3});
        } else {
            publishProgress(new Integer[0]);
        }
        return null;
    }

    protected abstract ApiResult parseResponse(Object[] params);

    @Override
    protected void onProgressUpdate(Object[] values) {
        if (dialog != null) {
            if (dialog != null && !isCancelled()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.getMessage();
                    return;
                }
            }
            // A missing ApiResult is treated as -2 and shows the timeout toast.
            int errorCode = (values != null && values.length > 0 && values[0] instanceof Integer)
                    ? (Integer) values[0] : (response != null ? response.code : -2);
            switch (errorCode) {
                case 0:
                    onSuccess();
                    break;
                case -1:
                    //服务不可用
                    ToastUtil.showLongToast(context, R.string.server_unavailable);
                    break;
                case -2:
                    //timeout
                    ToastUtil.showLongToast(context, R.string.network_timeout);
                    break;
                case -3:
                    //not connected
                    ToastUtil.showLongToast(context, R.string.network_unavailable);
                    break;
                // Any other code toasts the ApiResult message when one exists. There is no error
                // callback in this class.
                default:
                    if(showErrorMessage && response != null && response.message != null) {
                        ToastUtil.showLongToast(context, response.message);
                    }
                    break;
            }
        }
    }
}

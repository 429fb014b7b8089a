/*
 * Runs a request off the main thread and turns a JSON reply with "code" and "data" fields into
 * main-thread callbacks. Subclasses supply the raw fetch and the result type. The background step
 * stores the parsed result or error text in fields, then publishes one status code.
 * onProgressUpdate dismisses the loading dialog and, from that code, picks onSuccess2, a toast or
 * onErrorCode. The codes -2 (no response) and -3 (no network) are set locally, as is -1 for a
 * reply that cannot be parsed; all others come from the reply.
 */
package com.garrofen.mocha.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求异步的封装,Json版
 */
public abstract class JsonRequestTask extends AsyncTask {
    public Context context;
    private Dialog dialog;
    public Object[] params;
    public boolean showErrorToast = true;
    private Object result;
    private String errorMessage;

    public JsonRequestTask(Context context, Dialog dialog) {
        this.context = context;
        // needsDialog is called from the constructor, so an override runs before subclass fields
        // are initialised and must not depend on them.
        if (dialog == null && needsDialog()) {
            throw new RuntimeException("should add loading dialog here!!!");
        }
        this.dialog = dialog;
    }

    /**
     * 从网络上获取数据的方法
     */
    protected abstract String fetchRawResponse(Object[] params);

    /**
     * 获取结果的类型
     */
    protected abstract Type getResultType();

    /**
     * 是否需要显示加载对话框
     */
    protected boolean needsDialog() {
        return true;
    }

    /**
     * 访问成功后的回调
     */
    protected abstract void onSuccess2(Object result);

    /**
     * 处理错误码
     */
    protected abstract void onErrorCode(int errorCode);

    protected void onPreUpdate() {

    }

    /**
     * Runs on the background thread through doInBackground. It returns nothing; output goes only
     * through the result and errorMessage fields and the single published code.
     */
    private Void requestInBackground(Object... params) {
        this.params = params;

        if (!CommonUtils2.isNetworkConnected(context)) {
            publishProgress(new Integer[]{-3});
        } else {
            // Starts at -2 so that a null raw response is reported as a timeout.
            int errorCode = -2;
            String response = fetchRawResponse(params);
            if (response != null) {
                // If the body is not valid JSON or lacks a field, the catch reports it as -1,
                // a server error, unless the reply already gave its own error code.
                errorCode = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    errorCode = jsonObject.getInt("code");
                    String data = jsonObject.getString("data");

                    // Only code 0 parses data. It is converted by JsonUtil when a result type is
                    // given and kept as the raw string otherwise. Any other code keeps data as the
                    // message to toast.
                    if (errorCode == 0) {
                        if (getResultType() != null) {
                            result = JsonUtil.fromJson(data, getResultType());
                        } else {
                            result = data;
                        }
                    } else {
                        errorMessage = data;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (errorCode == 0) {
                        errorCode = -1;
                    }
                }
            }
            publishProgress(new Integer[]{errorCode});
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestInBackground(params);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        Integer[] codes = (Integer[]) values;
        if (dialog != null || !needsDialog()) {
            // If dismissing the dialog throws, the method returns and no callback runs for this
            // request.
            if (dialog != null && !isCancelled() && needsDialog()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.getMessage();
                    return;
                }
            }

            onPreUpdate();
            int errorCode = codes[0];
            switch (errorCode){
                case 0:
                    // A successful reply whose data produced a null result gives no callback at
                    // all.
                    if(result!=null){
                        onSuccess2(result);
                    }
                    break;
                case -1:
                    //服务出错
                    ToastUtil.showLongToast(context,R.string.server_unavailable);
                    onErrorCode(errorCode);
                    break;
                case -2:
                    //链接超时
                    ToastUtil.showLongToast(context,R.string.network_timeout);
                    onErrorCode(errorCode);
                    break;
                case -3:
                    //连接不可用
                    ToastUtil.showLongToast(context,R.string.network_unavailable);
                    onErrorCode(errorCode);
                    break;
                // For codes set by the server, onErrorCode runs first. The server's data text is
                // then toasted unless showErrorToast was set to false.
                default:
                    onErrorCode(errorCode);
                    if(showErrorToast){
                        ToastUtil.showLongToast(context,errorMessage);
                    }
                    break;

            }

        }
    }
}

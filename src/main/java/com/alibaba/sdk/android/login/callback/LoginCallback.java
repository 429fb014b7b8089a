/*
 * Login result callback: onSuccess delivers the new Session, and failures come through the
 * inherited FailureCallback methods.
 */
package com.alibaba.sdk.android.login.callback;

import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.session.model.Session;

/**
 * 登陆回调接口
 */
public interface LoginCallback extends FailureCallback {

    public void onSuccess(Session session);

}

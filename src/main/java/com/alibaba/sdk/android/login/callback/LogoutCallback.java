/*
 * Logout result callback: onSuccess carries no data, and failures use FailureCallback.
 */
package com.alibaba.sdk.android.login.callback;

import com.alibaba.sdk.android.callback.FailureCallback;

public interface LogoutCallback extends FailureCallback {

    public void onSuccess();

}

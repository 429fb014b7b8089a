/*
 * Stand-in for the Alibaba (Baichuan) SDK's init callback given to AlibabaSDK.asyncInit.
 */
package com.alibaba.sdk.android.callback;

public interface InitResultCallback extends FailureCallback {

    void onSuccess();
}

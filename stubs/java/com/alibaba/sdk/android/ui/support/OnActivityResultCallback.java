/*
 * Stand-in for the Alibaba (Baichuan) SDK's callback of a web page waiting for an activity result.
 */
package com.alibaba.sdk.android.ui.support;

public interface OnActivityResultCallback {

    void onAuthCancel();
}

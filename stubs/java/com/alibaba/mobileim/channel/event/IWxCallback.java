/*
 * Stand-in for the OpenIM SDK: the callback that login, logout, black list changes and message sends report to.
 */
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}

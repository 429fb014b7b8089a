/*
 * Told when the server announces a newer channel SDK, with the path to fetch it from.
 */
package com.alibaba.cchannel.core;

public interface VersionListener {

    void onVersionChanged(String sdkPath);
}

/*
 * Stand-in for the OpenIM SDK: the app's profile lookup for contacts of its own app key.
 */
package com.alibaba.mobileim.contact;

public interface IYWContactProfileCallback {
    IYWContact onFetchContactInfo(String userId);
}

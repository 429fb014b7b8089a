/*
 * Stand-in for the Alibaba (Baichuan) SDK's Session.
 */
package com.alibaba.sdk.android.session.model;

public interface Session {

    boolean isLogin();

    String getUserId();

    String getAuthorizationCode();

    User getUser();

    Long getLoginTime();
}

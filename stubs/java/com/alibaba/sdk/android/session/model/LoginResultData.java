/*
 * Stand-in for the Alibaba (Baichuan) SDK's login answer data.
 */
package com.alibaba.sdk.android.session.model;

public class LoginResultData {

    public String userId;
    public String nick;
    public String avatarUrl;
    public String authorizationCode;
    public long loginTime;
}

/*
 * Stand-in for the Alibaba (Baichuan) SDK's signed-in user.
 */
package com.alibaba.sdk.android.session.model;

public class User {

    public String id;
    public String nick;
    public String avatarUrl;
}

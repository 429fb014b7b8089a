/*
 * Stand-in for the Alibaba (Baichuan) SDK's holder of a session listener set before the login
 * plugin started.
 */
package com.alibaba.sdk.android.login.session;

import com.alibaba.sdk.android.session.SessionListener;

public final class LoginSessionHolder {

    public static volatile SessionListener sessionListener;
}

/*
 * Stand-in for the OpenIM SDK: logs the account in and out. With no IM server (not rebuilt), a login with a user id
 * succeeds on this device; the result goes to the callback on the main thread.
 */
package com.alibaba.mobileim.login;

import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(YWLoginParam param, IWxCallback callback);

    void logout(IWxCallback callback);

    YWLoginState getLoginState();
}

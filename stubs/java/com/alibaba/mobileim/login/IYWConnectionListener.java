/*
 * Stand-in for the OpenIM SDK: told about the IM connection's state.
 */
package com.alibaba.mobileim.login;

public interface IYWConnectionListener {
    void onDisconnect(int code, String info);

    void onReConnected();

    void onReConnecting();
}

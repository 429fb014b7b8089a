/*
 * Stand-in for the OpenIM SDK: the login state of the IM account.
 */
package com.alibaba.mobileim.login;

public enum YWLoginState {
    idle, logining, success, fail, logout
}

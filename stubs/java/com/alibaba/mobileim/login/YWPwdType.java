/*
 * Stand-in for the OpenIM SDK: how the login password is given.
 */
package com.alibaba.mobileim.login;

public enum YWPwdType {
    pwd, token
}

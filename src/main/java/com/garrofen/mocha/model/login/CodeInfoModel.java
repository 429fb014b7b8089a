/*
 * Holds the number of seconds left on the verification code countdown, read through getSeconds.
 */
package com.garrofen.mocha.model.login;

import java.io.Serializable;

/**
 * 验证码倒计时
 */
public class CodeInfoModel implements Serializable {
    private static final long serialVersionUID = -7741376336487755463L;

    public int seconds;

    public int getSeconds() {
        return seconds;
    }
}

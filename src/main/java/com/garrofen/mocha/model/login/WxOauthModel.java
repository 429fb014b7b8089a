/*
 * Holds the fields of a WeChat OAuth response, with expires_in kept as a string rather than a
 * number.
 */
package com.garrofen.mocha.model.login;

import java.io.Serializable;

/**
 * 微信授权信息
 */

public class WxOauthModel implements Serializable {
    private static final long serialVersionUID = -1160502774635750346L;

    public String access_token;
    public String expires_in;
    public String openid;
    public String refresh_token;
    public String scope;
}

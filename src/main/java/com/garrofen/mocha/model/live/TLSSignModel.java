/*
 * Holds the identifier and user signature used to log in to instant messaging.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;

/**
 * 登录凭证
 */
public class TLSSignModel implements Serializable {
    public String identifier;
    public String userSig;
}

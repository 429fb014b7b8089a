/*
 * Holds a Taobao authorization result: authorization code, user ID, nickname, avatar, login time
 * and mochaUid, all filled through setters.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 淘宝授权信息
 */
public class TaoBaoUser implements Serializable{

    private static final long serialVersionUID = -6298775351953566612L;
    /**
     * 授权码
     */
    public String authorizationCode;
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 用户昵称
     */
    public String nick;
    /**
     * 用户头像
     */
    public String avatarUrl;
    /**
     * 登录时间
     */
    public long loginTime;
    public int mochaUid;

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * The parameter name differs from the field it sets: the value is stored in userId.
     */
    public void setTaobaoUid(String taobaoUid) {
        this.userId = taobaoUid;
    }

    /**
     * Stores into nick. There is no field named nickName.
     */
    public void setNickName(String nickName) {
        this.nick = nickName;
    }

    /**
     * The Long argument is unboxed into the primitive field, so a null argument throws
     * NullPointerException. Callers must pass a value.
     */
    public void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }

    public void setMochaUid(int mochaUid) {
        this.mochaUid = mochaUid;
    }
}

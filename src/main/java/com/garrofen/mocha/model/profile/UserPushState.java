/*
 * Holds a single push-notification flag, false until set, read through isPush().
 */
package com.garrofen.mocha.model.profile;

import java.io.Serializable;

/**
 * 推送消息设置
 */
public class UserPushState implements Serializable {
    private static final long serialVersionUID = 1489897749494430556L;
    public boolean isPush;

    public boolean isPush() {
        return isPush;
    }
}

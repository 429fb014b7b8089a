/*
 * Serializable sender profile attached to custom live messages; buildMessage fills every field
 * from the stored user model.
 */
package com.garrofen.mocha.module.live.tcloud.model;

import java.io.Serializable;

/**
 * 自定义消息中发送者的用户信息
 */
public class CustomUserModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public int userID;
    public String userName;
    public String userHeadPic;
    //等级图标
    public String levelURL;
    //角色图标
    public String roleURL;
}

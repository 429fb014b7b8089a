/*
 * Keeps the current user's live login credentials, role and room in one lazily created shared
 * instance. LiveLoginPresenter fills identifier and userSig, and a null userSig means not logged
 * in. EnterRoomHelper sets the living flag on entering and clears it on quitting, and logout puts
 * every field back to its starting value.
 */
package com.garrofen.mocha.module.live.tcloud.model;

import android.content.Context;

/**
 * 当前用户的直播身份: IM 登录凭证 (identifier, userSig), 角色 (1 主播, 0 观众), 是否在直播, 所在房间
 */
public class LiveRoomManager {

    private static LiveRoomManager sInstance;

    private String identifier = "";
    private String userSig;
    private int role;
    private boolean living;
    private int roomId;
    private String imRoomId = "0";

    public static synchronized LiveRoomManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveRoomManager();
        }
        return sInstance;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public int getRole() {
        return role;
    }

    /**
     * 1 为主播
     */
    public int getRoleType() {
        // Returns the same field as getRole; LivePresenter compares it with 1 to decide whether to
        // show local video after entering.
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    /**
     * 1 表示正在直播间中
     */
    public int getLiveState() {
        return living ? 1 : 0;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setImRoomId(String imRoomId) {
        this.imRoomId = imRoomId;
    }

    /**
     * 退出账号时清除直播身份与房间
     */
    public void logout(Context context) {
        identifier = "";
        // Setting userSig back to null is what makes LiveLoginPresenter.isLogin report false.
        userSig = null;
        role = 0;
        living = false;
        roomId = 0;
        imRoomId = "0";
    }
}

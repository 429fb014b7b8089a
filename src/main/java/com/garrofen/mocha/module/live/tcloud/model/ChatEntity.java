/*
 * Holds one chat list entry: the sender's id, avatar and badge URLs, display name, content, and a
 * numeric type the chat adapter uses to pick the separator and colors.
 */
package com.garrofen.mocha.module.live.tcloud.model;

/**
 * 直播聊天列表的一条消息
 */
public class ChatEntity {

    public int userID;
    public String photoURL;
    public String levelURL;
    public String roleURL;
    private String senderName;
    private String content;
    // 消息类型, 如文字, 礼物, 加入房间 (11)
    private int type;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public void setLevelURL(String levelURL) {
        this.levelURL = levelURL;
    }

    public void setRoleURL(String roleURL) {
        this.roleURL = roleURL;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    /**
     * Defaults to 0; the adapter draws any value other than its text type as a notice.
     */
    public void setType(int type) {
        this.type = type;
    }
}

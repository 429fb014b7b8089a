/*
 * Serializable entry for one forum activity, such as a reply or a like on a post, carrying the
 * post, the acting user and display details. Most fields are mapped from JSON keys by
 * @SerializedName and gated by @Since(3.0), so a Gson instance built with a version below 3.0
 * skips them.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 文章列表model
 */
public class ForumActiveModel implements Serializable {

    private static final long serialVersionUID = -2366901856148049506L;
    @SerializedName("content")
    @Since(3.0)
    private String content;

    /**
     * createTime is a java.util.Date, so how it is read from JSON depends on the date format
     * configured on the Gson instance.
     */
    @SerializedName("createTime")
    @Since(3.0)
    private Date createTime;

    @SerializedName("floorIndex")
    @Since(3.0)
    private int floorIndex;

    /**
     * 来源类型，1: 回帖,2: 点赞 7:预约贴,8：搭配贴
     */
    @SerializedName("fromType")
    @Since(3.0)
    private int fromType;

    // 回帖、点赞帖子的id
    @SerializedName("id")
    @Since(3.0)
    private int id;
    
    private String levelName;
    
    private String levelPicURL;

    /**
     * The key headUrl fills photoURL, and the keys name and uid fill userName and userID.
     */
    @SerializedName("headUrl")
    @Since(3.0)
    private String photoURL;

    @SerializedName("picList")
    @Since(3.0)
    private List<String> picList;

    @SerializedName("postID")
    @Since(3.0)
    private int postID;

    @SerializedName("postTitle")
    @Since(3.0)
    private String postTitle;

    // 阅读状态
    @SerializedName("isRead")
    @Since(3.0)
    private boolean isRead = false;

    // 用户级别
    private transient int role;

    /**
     * 用户级别图标
     */
    @SerializedName("roleImg")
    @Since(3.0)
    private String roleImg;

    private String sectionName;

    @SerializedName("uid")
    @Since(3.0)
    private int userID;

    // 用户名称
    @SerializedName("name")
    @Since(3.0)
    private String userName;

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public int getFromType() {
        return fromType;
    }

    public int getId() {
        return id;
    }

    public String getLevelName() {
        // The only getter that replaces null: a missing level name comes back as an empty string,
        // while levelPicURL gets no such default.
        return levelName == null ? "" : levelName;
    }

    public String getLevelPicURL() {
        return levelPicURL;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    /**
     * picList is returned by reference and is null when the JSON has no picList.
     */
    public List<String> getPicList() {
        return picList;
    }

    public int getPostID() {
        return postID;
    }

    public String getPostTitle() {
        return postTitle;
    }

    /**
     * role is transient, so Java serialization and Gson's default settings both leave it out, and
     * after deserialization it reads 0 until setRole is called.
     */
    public int getRole() {
        return role;
    }

    public String getRoleImg() {
        return roleImg;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The isRead field starts false and stays false unless the JSON or setRead changes it.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelPicURL(String levelPicURL) {
        this.levelPicURL = levelPicURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setPostID(int postID) {
        this.postID = postID;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoleImg(String roleImg) {
        this.roleImg = roleImg;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}

/*
 * One floor of a forum post: index, content, likes, replies, picture entries, author details,
 * level and role images, value list, mentioned users, creation time, and block and pin flags. Gson
 * maps JSON keys to fields through @SerializedName, and several keys bind to differently named
 * fields, such as authorName to userName and authorHeadUrl to photoURL. Accessors return the
 * stored references, so a list handed out can be changed by the caller.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 描述:帖子楼层信息
 */

public class PostFloorModel implements Serializable {


    /**
     * A fixed serialVersionUID keeps Java-serialized floors readable after compatible class
     * changes.
     */
    private static final long serialVersionUID = -2504491658351745026L;

    /// ID
    @SerializedName("id")
    public int id;
    /// 楼层索引，楼主为 1
    @SerializedName("floorIndex")
    public int floorIndex;
    /// 内容
    @SerializedName("content")
    public String content;
    /// 点赞数
    @SerializedName("likeCount")
    public int likeCount;

    /**
     * 评论信息
     */
    @SerializedName("replyList")
    public List<PostFloorReplyModel> replyList;

    /**
     * 图片数据信息
     */
    @SerializedName("picDataList")
    public List<FloorPicDataModel> picDataList;

    // 作者用户ID
    @SerializedName("authorUserID")
    public int authorUserID;
    // 作者昵称
    @SerializedName("authorName")
    public String userName;
    // 作者头像
    @SerializedName("authorHeadUrl")
    public String photoURL;

    // 作者年龄
    @SerializedName("authorAge")
    public String authorAge;
    // 作者皮肤类型
    @SerializedName("authorSkin")
    public String authorSkin;
    // 作者敏感度
    @SerializedName("authorSensitivity")
    public String authorSensitivity;

    /**
     * 魔啪等级
     */
    public String levelName;// 等级名字
    public String levelPicURL;// 等级图标
    /**
     * The JSON key authorRoleImg binds to roleImg, which getRoleImg returns.
     */
    @SerializedName("authorRoleImg")
    public String roleImg;// 角色图标

    // 作者角色
    @SerializedName("authorRole")
    public int role;

    // 值
    @SerializedName("mochaValueList")
    public List<PostMochaValueModel> mochaValueList;
    /**
     * 被@到的人
     */
    @SerializedName("atUserList")
    public List<UserFollowListModel> atUserList;

    // 创建时间
    @SerializedName("createTime")
    public Date createTime;
    /**
     * With no annotation, the JSON key is the field name with its exact capitalization, iSBlocked.
     */
    public int iSBlocked;//是否被拉黑(1是，0否)

    /**
     * When excludeFieldsWithoutExposeAnnotation is active, floorType is read but never written. It
     * stays 0 when absent from the input.
     */
    @Expose(serialize = false)
    public int floorType = 0;//1应是被其他楼层回复的楼层，0正常楼层
    /**
     * transient keeps this value out of Java serialization and, under Gson's default exclusion of
     * transient fields, out of JSON too; after either kind of deserialization it is 0.
     */
    public transient int isOtherReplied;

    /**
     * Starts as false, so a floor without the isIToped key reports false until setIToped changes
     * it.
     */
    @SerializedName("isIToped")
    public boolean isIToped = false;//是否申请置顶（false:否，true:是）

    public int getFloorIndex() {
        return floorIndex;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAtUserList(List<UserFollowListModel> atUserList) {
        this.atUserList = atUserList;
    }

    public void setPicDataList(List<FloorPicDataModel> picDataList) {
        this.picDataList = picDataList;
    }

    public void setReplyList(List<PostFloorReplyModel> replyList) {
        this.replyList = replyList;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setIToped(boolean isIToped) {
        this.isIToped = isIToped;
    }

    public List<UserFollowListModel> getAtUserList() {
        return atUserList;
    }

    public String getAuthorAge() {
        return authorAge;
    }

    public String getAuthorSkin() {
        return authorSkin;
    }

    public int getAuthorUserID() {
        return authorUserID;
    }

    public String getContent() {
        return content;
    }

    /**
     * createTime is a Date, so Gson must parse the incoming text with its configured date format;
     * text it cannot parse makes deserialization throw.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getLevelPicURL() {
        return levelPicURL;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<PostMochaValueModel> getMochaValueList() {
        return mochaValueList;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public List<FloorPicDataModel> getPicDataList() {
        return picDataList;
    }

    public List<PostFloorReplyModel> getReplyList() {
        return replyList;
    }

    public String getRoleImg() {
        return roleImg;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isIToped() {
        return isIToped;
    }
}

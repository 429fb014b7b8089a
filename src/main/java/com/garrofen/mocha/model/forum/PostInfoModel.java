/*
 * Full forum post as read from JSON: id, title, creation time text, content, counters, tag, last
 * floor, author, section, value list, picture data, floors, hot floors, topic tags, mentions,
 * class, and pin and collect flags. Gson binds each annotated field to its key, and unannotated
 * ones such as shareCount, topicTagList and hotFloorList use their field names. Setters replace
 * the floor list, last floor and like count outright, and getters return the stored references
 * without copying.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.Tag;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:帖子信息
 */
public class PostInfoModel implements Serializable {

    @Expose
    private static final long serialVersionUID = 1L;

    // ID
    @SerializedName("id")
    public int id;
    // 标题
    @SerializedName("title")
    public String title;
    // 创建时间/格式2015-05-06 14:46
    @SerializedName("createTime")
    public String createTime;
    // 内容
    @SerializedName("content")
    public String content;
    // 访问次数 点击量
    @SerializedName("visitCount")
    public int visitCount;
    // 回复次数
    @SerializedName("replyCount")
    public int replyCount;
    //分享数
    public int shareCount;
    // 点赞数量
    @SerializedName("likeCount")
    public int likeCount;

    // 楼数/楼层数
    @SerializedName("floorCount")
    public int floorCount;
    // 标签
    @SerializedName("tagName")
    public String tagName;
    // 最后一楼
    @SerializedName("lastFloor")
    public PostFloorModel lastFloor;

    // 作者
    @SerializedName("authorUser")
    public UserForumPostAuthorModel authorUser;

    /**
     * The JSON key sectionID differs in capitalization from sectionId, so this annotation is
     * needed for the value to bind.
     */
    @SerializedName("sectionID")
    public int sectionId;

    @SerializedName("sectionName")
    public String sectionName;

    // 帖子列表中作者的类型值
    @SerializedName("mochaValueList")
    public List<PostMochaValueModel> mochaValueList;

    /**
     * 帖子详细显示用到
     */
    @SerializedName("picDataList")
    public List<PostPicDataModel> picDataList;
    @SerializedName("floorList")
    public List<PostFloorModel> floorList;

    /**
     * JSON uses tag_id with an underscore; without this annotation Gson would look for tagId and
     * leave the field at 0.
     */
    @SerializedName("tag_id")
    public int tagId;// 标签Id

    /**
     * Defaults to false, so a payload missing isIToped reads as not pinned; setIToped can change
     * it locally.
     */
    @SerializedName("isIToped")
    public boolean isIToped = false;//是否申请置顶（false:否，true:是）
    @SerializedName("atUserList")
    public List<UserFollowListModel> atUserList;
    @SerializedName("postClass")
    public int postClass;//帖子属性 1精品 2潮流
    /**
     * Starts at 0 when the key is absent and is kept separate from floorCount, which has its own
     * key.
     */
    @SerializedName("moreFloorCount")
    public int moreFloorCount = 0;//所有楼层数

    /**
     * False unless the payload sets it, so a missing key reads as not collected.
     */
    @SerializedName("isICollected")
    public boolean isICollected = false;//登录用户是否收藏该帖子
    public List<Tag> topicTagList;

    public List<PostFloorModel> hotFloorList;

    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * getFloorList.
     */
    public void setFloorList(List<PostFloorModel> floorList) {
        this.floorList = floorList;
    }

    public void setLastFloor(PostFloorModel lastFloor) {
        this.lastFloor = lastFloor;
    }

    /**
     * Sets likeCount directly with no range check, so a negative value is stored as given.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public List<UserFollowListModel> getAtUserList() {
        return atUserList;
    }

    public UserForumPostAuthorModel getAuthorUser() {
        return authorUser;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFloorCount() {
        return floorCount;
    }

    public List<PostFloorModel> getFloorList() {
        return floorList;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<PostMochaValueModel> getMochaValueList() {
        return mochaValueList;
    }

    public List<PostPicDataModel> getPicDataList() {
        return picDataList;
    }

    public int getPostClass() {
        return postClass;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public boolean isICollected() {
        return isICollected;
    }

    public boolean isIToped() {
        return isIToped;
    }

    public void setIToped(boolean isIToped) {
        this.isIToped = isIToped;
    }
}

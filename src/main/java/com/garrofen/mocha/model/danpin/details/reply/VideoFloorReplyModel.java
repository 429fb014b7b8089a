/*
 * Represents one reply floor under a video. Gson fills id, floor index, content, like state,
 * author, nested replies and attachments from JSON; callers set the transient fields through
 * setters. isNewestTitle checks filterType and filterTitle against a localized string from an
 * Android Context. VideoDetailsLoadMoreModel.replyList and VideoReplyRetModel.replyFloor hold
 * these.
 */
package com.garrofen.mocha.model.danpin.details.reply;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.PostMochaValueModel;
import com.garrofen.mocha.model.forum.UserFollowListModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Video Floor Reply View Model
 *
 */
public class VideoFloorReplyModel implements Serializable{
    private static final long serialVersionUID = -469356184594210358L;

    @SerializedName("id")
    @Since(value = 4.0)
    public int id;

    /**
     * videoID is a transient int, so Gson never fills it. It stays 0 until setVideoID is called.
     */
    public transient int videoID;

    @SerializedName("floorIndex")
    @Since(value = 4.0)
    public int floorIndex;

    @SerializedName("content")
    @Since(value = 4.0)
    public String content;

    @SerializedName("likeCount")
    @Since(value = 4.0)
    public int likeCount;

    /**
     * The false initializer matches the boolean default; a parsed "isILike" key overwrites it when
     * present.
     */
    @SerializedName("isILike")
    @Since(value = 4.0)
    public boolean isILike = false;

    @SerializedName("createTime")
    @Since(value = 4.0)
    public Date createTime;

    @SerializedName("authUser")
    @Since(value = 4.0)
    public UserVideoFloorModel authUser;

    @SerializedName("replyList")
    @Since(value = 4.0)
    public List<VideoReplyReplyModel> replyList;

    @SerializedName("dataList")
    @Since(value = 4.0)
    public List<FloorDataModel> dataList;

    @Expose(serialize = false)
    public String filterTitle;

    @Expose(serialize = false)
    public int filterType;

    /**
     * authorUserID, isProductIn, isPicIn, isPostIn, isVideoIn and isOtherReplied are transient
     * ints. They start at 0 and change only through their setters.
     */
    public transient int authorUserID;

    public List<UserFollowListModel> atUserList;
    public transient int isProductIn;
    public transient int isPicIn;
    public transient int isPostIn;
    public transient int isVideoIn;
    public List<PostMochaValueModel> mochaValueList;
    public transient int isOtherReplied;

    public String getFilterTitle() {
        return filterTitle;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    /**
     * These setters store the given references as they are, so a later change to a passed list
     * shows up in this object.
     */
    public void setReplyList(List<VideoReplyReplyModel> replyList) {
        this.replyList = replyList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Writes the parameter ILike to isILike; the matching getter is isILike().
     */
    public void setILike(boolean ILike) {
        isILike = ILike;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setAuthorUserID(int authorUserID) {
        this.authorUserID = authorUserID;
    }

    public void setAuthUser(UserVideoFloorModel authUser) {
        this.authUser = authUser;
    }

    public void setIsProductIn(int isProductIn) {
        this.isProductIn = isProductIn;
    }

    public void setIsPicIn(int isPicIn) {
        this.isPicIn = isPicIn;
    }

    public void setIsPostIn(int isPostIn) {
        this.isPostIn = isPostIn;
    }

    public void setIsVideoIn(int isVideoIn) {
        this.isVideoIn = isVideoIn;
    }

    public void setDataList(List<FloorDataModel> dataList) {
        this.dataList = dataList;
    }

    public void setIsOtherReplied(int isOtherReplied) {
        this.isOtherReplied = isOtherReplied;
    }

    public void setAtUserList(List<UserFollowListModel> atUserList) {
        this.atUserList = atUserList;
    }

    /**
     * Returns true only when filterType is 1 and filterTitle equals the text of
     * R.string.new_recommend from the given Context. Because equals is called on the resource
     * string, a null filterTitle gives false, while a null context throws NullPointerException.
     * Example: filterType 2 with a matching title still returns false.
     */
    public boolean isNewestTitle(Context context) {
        // 是否为最新标题
        boolean ret = false;
        if (filterType == 1 && context.getString(R.string.new_recommend).equals(filterTitle)) {
            ret = true;
        }
        return ret;
    }

    public List<UserFollowListModel> getAtUserList() {
        return atUserList;
    }

    public UserVideoFloorModel getAuthUser() {
        return authUser;
    }

    public int getAuthorUserID() {
        return authorUserID;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public List<FloorDataModel> getDataList() {
        return dataList;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public int getId() {
        return id;
    }

    public int getIsOtherReplied() {
        return isOtherReplied;
    }

    public int getIsPicIn() {
        return isPicIn;
    }

    public int getIsPostIn() {
        return isPostIn;
    }

    public int getIsProductIn() {
        return isProductIn;
    }

    public int getIsVideoIn() {
        return isVideoIn;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<PostMochaValueModel> getMochaValueList() {
        return mochaValueList;
    }

    public List<VideoReplyReplyModel> getReplyList() {
        return replyList;
    }

    /**
     * Returns the transient videoID, so it is 0 unless setVideoID ran on this instance.
     */
    public int getVideoID() {
        return videoID;
    }

    public boolean isILike() {
        return isILike;
    }
}

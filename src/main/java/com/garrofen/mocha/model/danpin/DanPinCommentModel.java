/*
 * Serializable single-product comment, mapped from JSON by Gson. It holds comment time, content,
 * user name and avatar URL, type info, picture URLs and nested replies, each read through a
 * getter.
 */
package com.garrofen.mocha.model.danpin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DanPinCommentModel implements Serializable {

    private static final long serialVersionUID = 3486212797390197920L;

    /**
     * The JSON key "commentTime" maps to userCommentTime, so the field can be renamed but the key
     * must stay.
     */
    @SerializedName("commentTime")
    public String userCommentTime;
    @SerializedName("content")
    public String content;
    /**
     * Nested replies use DanPinCommentPicModel, which holds only content and picture URLs.
     */
    @SerializedName("replyList")
    public List<DanPinCommentPicModel> replyList;
    @SerializedName("userName")
    public String userName;
    @SerializedName("userHeadUrl")
    public String userHeadUrl;
    @SerializedName("typeInfo")
    public String typeInfo;
    @SerializedName("picList")
    public List<String> picList;

    public String getContent() {
        return content;
    }

    public List<String> getPicList() {
        return picList;
    }

    public List<DanPinCommentPicModel> getReplyList() {
        return replyList;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public String getUserCommentTime() {
        return userCommentTime;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserName() {
        return userName;
    }
}

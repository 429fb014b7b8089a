/*
 * Represents one floor, a top-level reply under a subject list, as returned by the server: its
 * author, text, attached data blocks, sub-replies, liking users and mentioned users. Setters let
 * likeCount, isIToped, replyList, content, dataList and atUserList be changed in place after
 * loading.
 */
package com.garrofen.mocha.model.subject.reply;

import com.google.gson.annotations.Expose;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.forum.PostMochaValueModel;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataListModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 楼层属性model 楼层数据的返回
 */
public class SubjectFloorPropertyModel implements Serializable {

    public static final long serialVersionUID = -3222642922331386912L;
    public int id;
    public int subjectID;
    public String content;
    public Date createTime;
    public UserModel user;
    public int likeCount;
    public int authorUserID;
    public int floorIndex;
    /**
     * The Expose annotation only takes effect when Gson is built with
     * excludeFieldsWithoutExposeAnnotation; in that case this field is read from JSON but never
     * written out, and fields without Expose are skipped entirely.
     */
    @Expose(serialize = false)
    public int floorType = 0;
    public List<SubjectFloorReplyModel> replyList;
    public List<PostMochaValueModel> mochaValueList; //首屏点赞用户列表
    public List<UserFollowListModel> atUserList;

    //数据列表
    public List<SubjectFloorDataListModel> dataList;
    /**
     * Marked transient, so both Java serialization and Gson's default settings skip these 0/1
     * flags; they stay 0 after parsing unless set in code.
     */
    public transient int isPicIn; // 是否包含图片,默认0
    public transient int isInsideVideoIn; // 是否包含内部视频,默认0
    public transient int isOutsideVideoIn; // 是否包含外部视频,默认0
    public transient int isPostIn; // 是否包含分享帖子,默认0
    public transient int isProductIn; // 是否包含宝贝,默认0
    /**
     * Filled on the client only; because the class has an implicit no-arg constructor, Gson keeps
     * the false default when the field is absent from the JSON.
     */
    public boolean isIToped = false; //用户自己是否赞过一次   服务端没有传递

    public List<UserFollowListModel> getAtUserList() {
        return atUserList;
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

    public List<SubjectFloorDataListModel> getDataList() {
        return dataList;
    }

    public int getFloorIndex() {
        return floorIndex;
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

    public List<SubjectFloorReplyModel> getReplyList() {
        return replyList;
    }

    public boolean isIToped() {
        return isIToped;
    }

    public void setIToped(boolean isIToped) {
        this.isIToped = isIToped;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setReplyList(List<SubjectFloorReplyModel> replyList) {
        this.replyList = replyList;
    }

    public UserModel getUserModel() {
        return user;
    }

    public void setAtUserList(List<UserFollowListModel> atUserList) {
        this.atUserList = atUserList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataList(List<SubjectFloorDataListModel> dataList) {
        this.dataList = dataList;
    }
}

/*
 * Builds the request body for replying within an existing floor: the subject id, floor id, text
 * and id of the user being answered, plus the account id and current user id.
 */
package com.garrofen.mocha.model.subject.reply;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 楼层回复model
 */
public class SubjectReplyFloorModel implements Serializable {
    private String accountId;
    /**
     * Gson writes and reads this field under cur_uid, the same key that the floor request classes
     * get from their field name.
     */
    @SerializedName("cur_uid")
    private int uid;
    private static final long serialVersionUID = -8585759713214229700L;
    public int subjectId;
    public int floorId;
    public String content;
    public int replyUserId;// 被回复者用户id

    public void setContent(String content) {
        this.content = content;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}

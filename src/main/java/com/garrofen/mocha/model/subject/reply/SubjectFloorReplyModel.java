/*
 * Holds one short reply inside a floor, naming both the author and the user being answered by id
 * and by display name.
 */
package com.garrofen.mocha.model.subject.reply;

import java.io.Serializable;

/**
 * 楼层回复model
 */
public class SubjectFloorReplyModel implements Serializable {

    private static final long serialVersionUID = -4297198792401301199L;
    public int id;
    public int authorUserID;
    public String authorUserName;
    public int replyUserID;
    public String replyUserName;
    public String content;

    //是否屏蔽
    public transient int iSBlocked;

    public int getAuthorUserID() {
        return authorUserID;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getReplyUserID() {
        return replyUserID;
    }

    public String getReplyUserName() {
        return replyUserName;
    }
}

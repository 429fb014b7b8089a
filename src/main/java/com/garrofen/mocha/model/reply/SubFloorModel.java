/*
 * Holds one reply within a floor: its text, author id and name, the replied user's id and name,
 * and its own id. It can be built empty or copied from a VideoReplyReplyModel.
 */
package com.garrofen.mocha.model.reply;

import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyModel;

import java.io.Serializable;

/**
 * 某个映射楼层
 */
public class SubFloorModel implements Serializable {

    private static final long serialVersionUID = 315627621551185847L;

    public String content;

    public int replyUserID;

    public String replyUserName;

    public int id;

    public int authorUserID;

    public String authorUserName;

    /**
     * Must be declared explicitly because the copying constructor exists, so that new
     * SubFloorModel() still compiles.
     */
    public SubFloorModel() {
    }

    /**
     * Copies six fields one by one; a null model throws NullPointerException.
     */
    public SubFloorModel(VideoReplyReplyModel model) {
        id = model.id;
        content = model.content;
        replyUserID = model.replyUserID;
        replyUserName = model.replyUserName;
        authorUserID = model.authorUserID;
        authorUserName = model.authorUserName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyUserID(int replyUserID) {
        this.replyUserID = replyUserID;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }
}

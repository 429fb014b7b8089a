package com.garrofen.mocha.model.subject.reply;

import java.io.Serializable;

/**
 *
 * 楼层回复model
 */
public class SubjectReplyFloorModel implements Serializable {
    /**
     * Fixed serial version for this request body.
     */
    private static final long serialVersionUID = -8585759713214229700L;
    public int subjectId;
    public int floorId;
    public String content;
    /**
     * The user being replied to, as distinct from the floor author.
     */
    public int replyUserId;// 被回复者用户id
}

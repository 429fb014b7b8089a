/*
 * Wraps one further page of video replies as parsed by Gson: replyList comes from the "replyList"
 * key, and mochaValueList is bound under its field name. setReplyList lets callers replace the
 * parsed list with their own reference.
 */
package com.garrofen.mocha.model.danpin.details;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;
import com.garrofen.mocha.model.forum.PostMochaValueModel;

import java.io.Serializable;
import java.util.List;

public class VideoDetailsLoadMoreModel implements Serializable{

    private static final long serialVersionUID = 4854814033988753871L;

    @SerializedName("replyList")
    public List<VideoFloorReplyModel> replyList;

    public List<PostMochaValueModel> mochaValueList;

    public void setReplyList(List<VideoFloorReplyModel> replyList) {
        this.replyList = replyList;
    }

    public List<VideoFloorReplyModel> getReplyList() {
        return replyList;
    }
}

/*
 * Holds a reply result parsed by Gson: a VideoFloorReplyModel from "replyFloor", a MochaBillModel
 * from "mochaBill", and mochaValueList under its field name. Each field stays null when its key is
 * absent.
 */
package com.garrofen.mocha.model.danpin.details.reply;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.forum.PostMochaValueModel;

import java.io.Serializable;
import java.util.List;

public class VideoReplyRetModel implements Serializable{
    private static final long serialVersionUID = 753804063313884285L;
    @SerializedName("replyFloor")
    public VideoFloorReplyModel replyFloor;

    public List<PostMochaValueModel> mochaValueList;
    @SerializedName("mochaBill")
    public MochaBillModel mochaBill;

    public MochaBillModel getMochaBill() {
        return mochaBill;
    }

    public VideoFloorReplyModel getReplyFloor() {
        return replyFloor;
    }
}

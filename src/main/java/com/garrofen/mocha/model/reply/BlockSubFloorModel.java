/*
 * Describes a block action on a floor or on one reply in it: floor id and index, reply id,
 * operation text, reason, group, and the source id and type. Fields are private and have setters
 * but no getters, so plain Java code fills them and cannot read them back. Gson or Java
 * serialization reads them reflectively.
 */
package com.garrofen.mocha.model.reply;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.community.GroupInfoModel;

import java.io.Serializable;

public class BlockSubFloorModel implements Serializable {
    private static final long serialVersionUID = 4883858447678978713L;

    /**
     * 楼层ID
     */
    private int floorReplyID;

    /**
     * 楼层内某个回复ID
     */
    private int replyReplyID;

    /**
     * 操作信息
     */
    @SerializedName("operationInfo")
    private String actionInfo;

    /**
     * 封锁原因
     */
    private String blockReason;

    /**
     * 楼层索引
     */
    private int floorIndex;

    /**
     * 圈子信息
     */
    private GroupInfoModel groupInfo;

    /**
     * 所属源ID
     */
    private int sourceID;
    /**
     * 所属源类型
     */
    private int sourceType;

    public void setSourceID(int sourceID) {
        this.sourceID = sourceID;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public void setFloorReplyID(int floorReplyID) {
        this.floorReplyID = floorReplyID;
    }

    public void setReplyReplyID(int replyReplyID) {
        this.replyReplyID = replyReplyID;
    }

    public void setActionInfo(String actionInfo) {
        this.actionInfo = actionInfo;
    }

    public void setBlockReason(String blockReason) {
        this.blockReason = blockReason;
    }

    public void setGroupInfo(GroupInfoModel groupInfo) {
        this.groupInfo = groupInfo;
    }
}

/*
 * Serializable record of one past management operation: target type and info, floor and reply
 * position, the operation code and info (read from JSON keys operationType and operationInfo
 * through Gson), its time, description, the acting admin and the target's title.
 */
package com.garrofen.mocha.model.manager;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;

/**
 * 历史操作记录
 *
 */
public class OperationHistoryModel implements Serializable {

    private static final long serialVersionUID = 942400055161795248L;
    public int dataType;
    public String dataInfo;
    public int floorIndex;
    public int replyReplyID;
    @SerializedName("operationInfo")
    public String actionInfo;
    @SerializedName("operationType")
    public int actionType;
    public String createTime;
    public String description;
    public AuthorUser adminUserInfo;
    public String title;

}

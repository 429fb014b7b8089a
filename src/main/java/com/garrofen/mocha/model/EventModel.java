/*
 * Serializable behaviour event whose fields are written to and read from snake_case and camelCase
 * JSON keys through SerializedName. Callers fill it through the setters. It also defines constant
 * strings for five share channels, which can be put into the event's text fields. bhvCnt defaults
 * to 1, so an event counts once unless a caller sets it.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventModel implements Serializable {
    private static final long serialVersionUID = 5228006042061487264L;
    /** 微信好友 */
    public static final String SHARE_TYPE_WECHAT_FRIEND = "wechat_friend";
    /** 微信朋友圈 */
    public static final String SHARE_TYPE_WECHAT_CIRCLE = "wechat_circle";
    /** QQ好友 */
    public static final String SHARE_TYPE_QQ_FRIEND = "qq_friend";
    /** QQ空间 */
    public static final String SHARE_TYPE_QQ_ZONE = "qq_zone";
    /** 微博 */
    public static final String SHARE_TYPE_WEIBO = "sina_wb";

    /**
     * Free text naming the behaviour, such as one of the share channel constants above.
     */
    @SerializedName("action")
    public String action;
    /**
     * Float amount attached to the behaviour, 0 when unset.
     */
    @SerializedName("bhv_amt")
    public float bhvAmt;
    /**
     * Defaults to 1, so one event records one occurrence unless setBhvCnt overrides it.
     */
    @SerializedName("bhv_cnt")
    public int bhvCnt = 1;
    /**
     * Kept as a plain string, so its format is whatever the caller supplies.
     */
    @SerializedName("bhv_datetime")
    public String bhvDateTime;
    @SerializedName("content")
    public String content;
    @SerializedName("dataType")
    public int dataType;
    @SerializedName("deviceID")
    public String deviceID;
    /**
     * Typed as Object, so when writing, Gson uses the runtime type of the value. When reading,
     * Gson fills it with generic maps, lists, strings, numbers or booleans.
     */
    @SerializedName("env")
    public Object env;
    @SerializedName("fromSource")
    public String fromSource;
    /**
     * The JSON key is "item_id", while the Java name is itemId.
     */
    @SerializedName("item_id")
    public String itemId;
    @SerializedName("media_type")
    public String mediaType;
    @SerializedName("pos_type")
    public String posType;
    @SerializedName("position")
    public String position;
    /**
     * The JSON key is "user_id", while the Java name is userId.
     */
    @SerializedName("user_id")
    public String userId;

    public void setBhvAmt(float bhvAmt) {
        this.bhvAmt = bhvAmt;
    }

    public void setBhvCnt(int bhvCnt) {
        this.bhvCnt = bhvCnt;
    }

    public void setBhvDateTime(String bhvDateTime) {
        this.bhvDateTime = bhvDateTime;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setEnv(Object env) {
        this.env = env;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Carries a reply to a source: source id and type, text, content blocks, the ids of users
 * mentioned now and the ids mentioned in the previous publish, each with a setter.
 * UpdateFloorModel extends it with a floor id and index.
 */
package com.garrofen.mocha.model.reply;

import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;

import java.io.Serializable;
import java.util.List;

/**
 * 回复源
 */
public class ReplySourceContentModel implements Serializable {
    private static final long serialVersionUID = -7831469295918142993L;

    /**
     * 被回复源ID
     */
    public String sourceID;

    /**
     * 被回复源类型
     */
    public int sourceType;

    /**
     * 回复内容
     */
    public String content;

    /**
     * 数据列表
     */
    public List<ReplyDataModel> dataList;

    /**
     * @用户的ID列表
     */
    public List<Integer> atUserIDList;

    /**
     * 上次发布的@用户的ID列表
     */
    public List<Integer> preAtUserIDList;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setPreAtUserIDList(List<Integer> preAtUserIDList) {
        this.preAtUserIDList = preAtUserIDList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public void setAtUserIDList(List<Integer> atUserIDList) {
        this.atUserIDList = atUserIDList;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list appear here.
     */
    public void setDataList(List<ReplyDataModel> dataList) {
        this.dataList = dataList;
    }
}

/*
 * Result of a successful floor reply: the created sub-reply and any achievements earned.
 */
package com.garrofen.mocha.model.reply;

import com.garrofen.mocha.model.community.AchieveModel;

import java.io.Serializable;
import java.util.List;

/**
 * 回复楼层成功
 */
public class ReplyFloorResultModel implements Serializable {

    private static final long serialVersionUID = 6977355057463836031L;

    /**
     * 成功的楼层内回复
     */
    public SubFloorModel replyReply;

    /**
     * 成就列表
     */
    public List<AchieveModel> achieveList;
}

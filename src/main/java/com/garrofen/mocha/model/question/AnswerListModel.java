/*
 * Carries one answer: its author, id and text, the like and collect flags with their counts, the
 * reply count, the creation time and the list of content blocks, all as public fields filled from
 * outside.
 */
package com.garrofen.mocha.model.question;

import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AnswerListModel implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 7441460583578009635L;
    /**
     * 作者信息
     */
    public AuthorUser userInfo;

    /**
     * 回答ID
     */
    public int id;

    /**
     * 内容
     */
    public String content;

    /**
     * 是否点过赞
     */
    public boolean isLiked;

    /**
     * 点赞数量
     */
    public int likeCount;

    /**
     * 收藏的数量
     */
    public int collectCount;

    public boolean isReplyed;

    public boolean isCollected;

    /**
     * 评论的数量
     */
    public int replyCount;

    public Date createTime;

    /**
     * 楼层列表
     */
    public List<ReplyDataModel> dataList;
}

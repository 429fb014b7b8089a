/*
 * One activity feed entry, with a type code, labels, a user id, date strings and several optional
 * content slots: post, video, subject, photo set, live broadcast and follow list. Nothing in this
 * class ties a slot to a particular dataType value, so readers should check each slot for null.
 * createTime and date are plain strings, so no parsing or time-zone handling happens here.
 */
package com.garrofen.mocha.model.profile;

import java.io.Serializable;
import java.util.List;

/**
 * 动态主列表
 */
public class ActiveModel implements Serializable {
    private static final long serialVersionUID = 622206217173673965L;
    /**
     * 列表ID
     **/
    public long id;
    /**
     * 创建时间
     **/
    public String createTime;
    /**
     * 用户ID
     **/
    public int userID;
    /**
     * 标签
     **/
    public String label;
    /**
     * 子标签
     **/
    public String subLabel;
    /**
     * 关注的内容列表
     **/
    public List<FollowModel> dataFollowList;
    /**
     * 推文信息
     **/
    public ItemCommonModel dataPost;
    /**
     * 视频内容信息
     **/
    public ItemCommonModel dataVideo;
    /**
     * 话题内容信息
     **/
    public ItemCommonModel dataSubject;
    /**
     * 美图内容信息
     **/
    public ItemCommonModel dataPostPhoto;
    /**
     * 直播内容信息
     **/
    public ItemLiveModel dataLive;
    /**
     * 回复内容,如果回复数等于0,则无值
     **/
    public String replyContent;
    /**
     * 动态类型
     **/
    public int dataType;
    /**
     * 参数,活动的扩展URL
     **/
    public String dataInfo;
    /**
     * 参数类型: 1 通用的参数, 2 红包参数
     **/
    public String dataInfoParam;
    /**
     * 日期
     **/
    public String date;
    /**
     * 活动人
     */
    public RecommendUserModel activeUser;
}

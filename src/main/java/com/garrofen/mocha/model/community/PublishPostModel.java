/*
 * Serializable request data for publishing a post: id, title, group, tag, first layout picture,
 * related topic and the reply content blocks. Only id, title, group and content have setters.
 */
package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;

import java.io.Serializable;
import java.util.List;

/**
 * 发布帖子
 */
public class PublishPostModel implements Serializable {
    private static final long serialVersionUID = -796638123653539327L;

    public int postID; //帖子ID
    public String title; //标题
    public int groupID; //小组ID
    public int groupTagID;  //标签ID
    public String infoPicURL; //帖子版式第一张图片URL

    public int themeID; //关联话题ID
    public List<ReplyDataModel> dataList; //回复内容列表

    public void setPostID(int postID){
        this.postID = postID;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setGroupID(int groupID){
        this.groupID = groupID;
    }

    /**
     * Stores the list reference as given.
     */
    public void setDataList(List<ReplyDataModel> dataList){
        this.dataList = dataList;
    }

}

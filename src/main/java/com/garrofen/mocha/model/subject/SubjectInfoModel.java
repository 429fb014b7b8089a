/*
 * Holds the detail of one subject list as sent by the server, with public fields filled directly
 * and plain getters over them. It plugs into the shared resource-detail handling through
 * IResourceDetail, which reads the hot floors as the top list and the ordinary floors as the
 * normal list.
 */
package com.garrofen.mocha.model.subject;

import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.find.subject.SubjectListModel;
import com.garrofen.mocha.model.forum.PostMochaValueModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.subject.data.SubjectDataListModel;
import com.garrofen.mocha.web.resultprocess.IResourceDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 清单详情
 */
public class SubjectInfoModel implements IResourceDetail, Serializable {

    private static final long serialVersionUID = -2136094315630817296L;
    public int id;// 清单详情id
    public String title;
    public String infoPicURL;
    public AuthorUser author;
    public List<Tag> tagList;
    /**
     * Stored as an int flag rather than a boolean, so checks compare against the listed values 1
     * and 0; isFocused follows the same scheme.
     */
    public int isLiked;//赞状态 （1-已喜欢；0-未喜欢）
    public int isFocused;//关注状态 （1-已关注；0-未关注）
    public int likeCount;
    public int shareCount;
    public int replyCount;
    public List<SubjectDataListModel> dataList;
    public List<FloorModel> hotFloorList;
    public List<FloorModel> floorList;
    public List<PostMochaValueModel> mochaValueList; //首屏点赞用户列表
    public List<SubjectListModel> recommendList;//相关清单

    @Override
    public List<FloorModel> getTopFloorList() {
        return hotFloorList;
    }

    @Override
    public List<FloorModel> getNormalFloorList() {
        return floorList;
    }

    /**
     * Returns the same list as getNormalFloorList, so a change to floorList shows through both.
     */
    public List<FloorModel> getFloorList() {
        return floorList;
    }

    public int getId() {
        return id;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getTitle() {
        return title;
    }

    public List<SubjectDataListModel> getSubjectDataList() {
        return dataList;
    }

    public List<SubjectListModel> getSubjectRecommendList() {
        return recommendList;
    }
}

/*
 * Serializable payload for a post detail page. It meets IDataListWrapper and IResourceDetail by
 * delegating content and reply blocks to the nested article record, and it keeps top and normal
 * reply floors in their own lists. Accessors that go through articleInfo return null or 0 when it
 * is absent.
 */
package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.postphoto.floor.result.AtUserInfoModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.web.resultprocess.IDataListWrapper;
import com.garrofen.mocha.web.resultprocess.IResourceDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子详情页
 */
public class PostDetailModel implements IDataListWrapper, IResourceDetail, Serializable {
    private static final long serialVersionUID = 8614890720822786998L;
    public PostArticleModel articleInfo; //文章信息
    public List<PostArticleModel> relatedPostList; //相关帖子
    public List<FloorModel> topReplyList; //热门回复
    public List<FloorModel> normalReplyList; //普通回复

    @Override
    public String getOldContent() {
        return articleInfo == null ? null : articleInfo.content;
    }

    /**
     * When articleInfo is null the call does nothing, and the passed list is not kept anywhere.
     */
    @Override
    public void setDataList(List<ReplyDataModel> dataList) {
        if (articleInfo != null){
            articleInfo.setDataList(dataList);
        }
    }

    @Override
    public List<ReplyDataModel> getDataList() {
        return articleInfo == null ? null : articleInfo.dataList;
    }

    @Override
    public List<FloorModel> getNormalFloorList() {
        return normalReplyList;
    }

    @Override
    public List<FloorModel> getTopFloorList() {
        return topReplyList;
    }

    /**
     * Always returns null; this payload holds no at-user list.
     */
    @Override
    public List<AtUserInfoModel> getATUserList() {
        return null;
    }

    /**
     * Checks articleInfo and then its userInfo; returns 0 if either is missing.
     */
    public int getAuthorId() {
        return articleInfo == null || articleInfo.userInfo == null ? 0 : articleInfo.userInfo.uid;
    }


}

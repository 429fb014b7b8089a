/*
 * Serializable post record holding author, content, counters, like and collect state, reply
 * blocks, group and topic references. Setters update like, collect and reply data in place.
 * getShowTitle builds a styled title from a span that CommunityViewHelper picks for postClass, and
 * getGroupID guards against a missing group. PostDetailModel reads content and replies from this
 * record.
 */
package com.garrofen.mocha.model.community;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.selected.TopicFeedModel;
import com.garrofen.mocha.module.community.CommunityViewHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 文章Model
 */
public class PostArticleModel implements Serializable {
    private static final long serialVersionUID = 966786883334372728L;
    public int id; 			//文章的ID
    public int postClass; 	//文章类别
    public AuthorUser userInfo; //用户信息
    public String title; //文章题目
    public String description; //文章描述
    public String content; //文章内容
    public int likeCount; //点赞数量
    public int collectCount;//收藏数量
    public String createTime; //创建时间
    public String updateTime; //修改时间
    /**
     * Plain boolean here, unlike the int flags used by other feed models.
     */
    public boolean isLiked; //是否点赞
    public boolean isCollected;//是否收藏
    public List<ReplyDataModel> dataList; //文章回复列表
    public GroupInfoModel groupInfo; 	// 相关兴趣小组
    public int replyCount;
    public int viewCount; //浏览量
    public int shareCount; //分享量

    public String changeTime; //最后回复时间
    public String groupTagName; //所属标签

    public TopicFeedModel theme;

    public void setCollectCount(int collectCount){
        this.collectCount = collectCount;
    }

    public void setCollected(boolean isCollected){
        this.isCollected = isCollected;
    }

    public void setLiked(boolean isLiked){
        this.isLiked = isLiked;
    }

    public void setLikeCount(int likeCount){
        this.likeCount = likeCount;
    }

    /**
     * Stores the list reference as given; PostDetailModel.setDataList forwards to this method.
     */
    public void setDataList(List<ReplyDataModel> dataList){
        this.dataList = dataList;
    }


    /**
     * Starts from the type span for postClass and appends the title only when it is non-null, so a
     * null title yields just the type span.
     */
    public CharSequence getShowTitle(Context mContext) {
        SpannableStringBuilder builder = CommunityViewHelper.buildTypeSpan(mContext, postClass);
        if (title != null){
            builder.append(title);
        }
        return builder;
    }

    /**
     * Returns 0 when groupInfo is null, otherwise the group's id.
     */
    public int getGroupID() {
        return groupInfo == null ? 0 : groupInfo.id;
    }
}

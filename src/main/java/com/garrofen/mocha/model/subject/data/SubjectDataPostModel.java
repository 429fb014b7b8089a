/*
 * Summarizes a forum post linked from a subject list, with counters, a category code and 0/1
 * content flags kept in public fields. Getters expose most of them, but isVideoIn and
 * isInsideVideoIn have none and are read as fields.
 */
package com.garrofen.mocha.model.subject.data;

import com.garrofen.mocha.model.forum.UserForumSectionModel;

import java.io.Serializable;

/**
 * 内部文章
 */
public class SubjectDataPostModel implements Serializable {
    private static final long serialVersionUID = -959652510584479873L;
    public int id; //清单数据Id（非数据实体id）
    public String title;
    public int replyCount;
    public int visitCount;
    public int postClass;//二级标签类型 0-无标签（默认） 1-干货类 2-好物类 3-妈妈提问类
    public int isPicIn;//是否包含图片 0-不包含(默认) 1-包含
    public int isVideoIn;//是否包含视频 0-不包含(默认) 1-包含
    public int isInsideVideoIn;//是否包含分享内部地址视频 0-不包含(默认) 1-包含
    public int isProductIn;//是否包含商品 0-不包含(默认) 1-包含
    public UserForumSectionModel authorUser;// 用户信息

    public UserForumSectionModel getAuthorUser() {
        return authorUser;
    }

    public int getId() {
        return id;
    }

    public int getIsPicIn() {
        return isPicIn;
    }

    public int getIsProductIn() {
        return isProductIn;
    }

    public int getPostClass() {
        return postClass;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getVisitCount() {
        return visitCount;
    }

    /**
     * Exposes title under the property name postTitle, unlike the floor-side post model, which
     * uses getTitle.
     */
    public String getPostTitle() {
        return title;
    }
}

/*
 * Summarizes a forum post shared inside a floor, matching the subject list post model field for
 * field. Unlike that model it exposes the title through getTitle; isVideoIn and isInsideVideoIn
 * still have no getters.
 */
package com.garrofen.mocha.model.subject.reply.data;

import com.garrofen.mocha.model.forum.UserForumSectionModel;

import java.io.Serializable;

public class SubjectFloorDataPostModel implements Serializable {
    public static final long serialVersionUID = 1L;
    public int id; //清单数据Id（非数据实体id）
    public String title;
    public int replyCount;
    public int visitCount;
    public int postClass;//二级标签类型 0-无标签（默认） 1-干货类 2-好物类 3-妈妈提问类
    public int isPicIn;//是否包含图片 0-不包含(默认) 1-包含
    public int isVideoIn;//是否包含视频 0-不包含(默认) 1-包含
    public int isInsideVideoIn;//是否包含分享内部地址视频 0-不包含(默认) 1-包含
    public int isProductIn;//是否包含商品 0-不包含(默认) 1-包含
    /**
     * Author details come as a forum section user model, not the UserModel used for floor authors.
     */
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

    public String getTitle() {
        return title;
    }

    public int getVisitCount() {
        return visitCount;
    }
}

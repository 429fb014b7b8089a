/*
 * Describes one followed user: id, nickname, avatar, fan count, and level and role icons. Its only
 * constructor builds it by copying those six fields from a RecommendUserModel.
 */
package com.garrofen.mocha.model.profile;

import java.io.Serializable;

/**
 * 关注信息
 */
public class FollowModel implements Serializable {

    private static final long serialVersionUID = 4048980243377686433L;
    /**
     *  关注对象
     *
     */
    public int uid;
    /**
     * 关注对象昵称
     */
    public String name;
    /**
     * 关注对象头像
     */
    public String headUrl;
    /**
     * 关注对象粉丝数
     */
    public int fansCount;
    /**
     * 关注对象等级图标
     */
    public String levelPicURL;
    /**
     * 关注者角色标识
     */
    public String roleImg;

    /**
     * Copies field by field, so reassigning the source's fields later does not affect this object.
     * A null model throws NullPointerException on the first read.
     */
    public FollowModel(RecommendUserModel model){
        uid = model.uid;
        name = model.name ;
        headUrl = model.headUrl;
        fansCount = model.fansCount;
        levelPicURL = model.levelPicURL;
        roleImg = model.roleImg;
    }
}

/*
 * Serializable free-trial record: trial id, linked post id, name, action text, picture, status
 * code, comment and participant counts, trial info and a link. It uses getters for most fields.
 */
package com.garrofen.mocha.model.danpin;

import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 免费试用信息
 */
public class FreeTryModel implements Serializable {

    private static final long serialVersionUID = 7820391218743986712L;

    public int id; //试用ID
    public int postID; //对应帖子ID
    public String tryName; //试用名称
    public String tryAction; //动作
    public String picURL;
    /**
     * Status code with no getter; callers read the field directly.
     */
    public int status; //状态
    public int replyCount; //评论条数
    public int tryCount; //用户参与人数
    public String tryInfo; //试用信息
    /**
     * A Gson instance set to a version below 4.9 skips this field and leaves it null; with no
     * version set, Gson reads it normally.
     */
    @Since(4.9)
    public String cpmURL;  //链接

    public String getCpmURL() {
        return cpmURL;
    }

    public String getPicURL() {
        return picURL;
    }

    public int getPostID() {
        return postID;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getTryAction() {
        return tryAction;
    }

    public int getTryCount() {
        return tryCount;
    }

    public String getTryInfo() {
        return tryInfo;
    }

    public String getTryName() {
        return tryName;
    }
}

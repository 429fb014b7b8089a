/*
 * Serializable record of the last user to reply to a post: user id, name and change time, all
 * public fields.
 */
package com.garrofen.mocha.model.community;

import java.io.Serializable;

/**
 * 帖子最后回复的用户信息
 */
public class LastReplyUser implements Serializable {

    private static final long serialVersionUID = -8071590558365432119L;

    public int uid;
    public String name;
    public String changeTime;

}

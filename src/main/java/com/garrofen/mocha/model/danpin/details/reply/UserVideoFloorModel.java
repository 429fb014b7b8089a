/*
 * Holds a reply author's profile as parsed by Gson. uid, name, headUrl, skin, sensitivity, age and
 * roleImg come from keys of the same names, and levelName and levelPicURL are bound by field name.
 * VideoFloorReplyModel.authUser holds one of these.
 */
package com.garrofen.mocha.model.danpin.details.reply;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserVideoFloorModel implements Serializable{
	private static final long serialVersionUID = 1170128552105697231L;

    @SerializedName("uid")
    public int uid;

    @SerializedName("name")
    public String name;

    @SerializedName("headUrl")
    public String headUrl;

    @SerializedName("skin")
    public String skin;

    /**
     * sensitivity and levelName have no getter and are read as public fields. age is kept as a
     * String, not a number.
     */
    @SerializedName("sensitivity")
    public String sensitivity;

    @SerializedName("age")
    public String age;

    @SerializedName("roleImg")
    public String roleImg;

    /** 等级名称*/
    public String levelName;

    public String levelPicURL;

    public String getAge() {
        return age;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getLevelPicURL() {
        return levelPicURL;
    }

    public String getName() {
        return name;
    }

    public String getRoleImg() {
        return roleImg;
    }

    public String getSkin() {
        return skin;
    }

    public int getUid() {
        return uid;
    }
}

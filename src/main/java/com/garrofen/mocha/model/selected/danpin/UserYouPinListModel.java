/*
 * User profile entry that Gson decodes from keys such as uid, headUrl and name. It implements
 * FollowModel, so follow code can read the user id and read or change the follow type.
 * getLevelName turns a missing level name into an empty string, while the other getters return
 * fields as stored.
 */
package com.garrofen.mocha.model.selected.danpin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.forum.FollowModel;

import java.io.Serializable;

/**
 * 描述：  用户金典 model
 */
public class UserYouPinListModel implements FollowModel, Serializable {

    @Expose
    private static final long serialVersionUID = 1L;

    /**
     * Private and read only through getUId, which serves the FollowModel contract.
     */
    @SerializedName("uid")
    @Since(4.0)
    private int id;

    @SerializedName("headUrl")
    @Since(4.0)
    public String photoURL;

    @SerializedName("name")
    @Since(4.0)
    public String userName;

    /**
     * 用户说
     */
    public String skin;

    @SerializedName("fansCount")
    @Since(4.0)
    public int fansCount;

    public String levelPicURL;

    public String levelName;

    @SerializedName("followType")
    private int followType;

    /**
     * 微博
     */
    public Weibo weibo;

    /**
     * 是否已关注
     */
    public boolean isSubscribed;

    public int followCount;

    @SerializedName("roleImg")
    @Since(4.0)
    public String roleImg;

    /**
     * Because it is transient, default Gson and Java serialization both skip role, which starts at
     * 0.
     */
    @Since(4.0)
    public transient int role;

    public String getLevelName() {
        // A null level name becomes an empty string so callers can display it without a null
        // check.
        if (levelName == null) {
            return "";
        }
        return levelName;
    }

    @Override
    public int getUId() {
        return id;
    }

    @Override
    public int getFollowType() {
        return this.followType;
    }

    @Override
    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getLevelPicURL() {
        return levelPicURL;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getRoleImg() {
        return roleImg;
    }

    public String getSkin() {
        return skin;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    /**
     * Only followCount has a setter; fansCount can only be read here.
     */
    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }
}

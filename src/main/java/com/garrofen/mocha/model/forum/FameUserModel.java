/*
 * Featured user with uid, head image, name, content, role and follow type. It implements
 * FollowModel and defines equality through getUId().
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述:大咖实体
 */
public class FameUserModel implements Serializable, FollowModel {
    private static final long serialVersionUID = 2958352637532288209L;

    public int uid;
    public String headUrl;
    public String name;
    public String content;
    public int role;
    @SerializedName("roleImg")
    public String roleImg;

    public int followType;

    @Override
    public boolean equals(Object o) {
        // Equal only for the same object, or for an instance of exactly this class (subclasses
        // excluded) whose getUId() result matches. A null argument gives false.
        boolean result = false;
        if (o != null) {
            if (o == this) {
                result = true;
            } else if (this.getClass() == o.getClass()) {
                FameUserModel fameUserModel = (FameUserModel) o;
                if (this.getUId() == fameUserModel.getUId()) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public int getUId() {
        return 0;
    }

    @Override
    public int getFollowType() {
        return 0;
    }

    @Override
    public void setFollowType(int followType) {
    }

    public String getContent() {
        return content;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public String getRoleImg() {
        return roleImg;
    }
}

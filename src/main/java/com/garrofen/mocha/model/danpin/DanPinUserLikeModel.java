/*
 * Serializable user entry for a single-product like list, with name, avatar URL, user id and role
 * image mapped by Gson. All four fields have setters, but name has no getter here.
 */
package com.garrofen.mocha.model.danpin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DanPinUserLikeModel implements Serializable {

    private static final long serialVersionUID = -5502555441184921046L;
    /**
     * Read name directly from the public field; it has a setter but no getter.
     */
    @SerializedName("name")
    public String name;
    @SerializedName("headUrl")
    public String headUrl;
    @SerializedName("uid")
    public int uid;
    @SerializedName("roleImg")
    public String roleImg;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getRoleImg() {
        return roleImg;
    }

    public int getUid() {
        return uid;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleImg(String roleImg) {
        this.roleImg = roleImg;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}

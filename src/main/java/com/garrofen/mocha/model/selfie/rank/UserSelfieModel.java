/*
 * Describes the author of a selfie, nested under "authUser" in RankInfo: display name, avatar and
 * role image addresses, follower count and numeric uid. There are no Gson annotations, so JSON
 * keys must match the field names exactly.
 */
package com.garrofen.mocha.model.selfie.rank;

import java.io.Serializable;

/**
 * 自拍用户信息
 * 
 */
public class UserSelfieModel implements Serializable  {

    private static final long serialVersionUID = -5696755412531675873L;

    /**
     * The follower count is held as a String and shown as sent. Parse it before comparing
     * numerically.
     */
    private String fansCount;

    private String headUrl;

    private String name;

    private String roleImg;

    private int uid;

    public String getFansCount() {
        return fansCount;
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

    public int getUid() {
        return uid;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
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

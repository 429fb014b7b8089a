/*
 * Publisher profile listed in VideoListModel's publisherList, with counts, a role image and a
 * follow flag that can be flipped through setSubscribed.
 */
package com.garrofen.mocha.model.selected;

import java.io.Serializable;

public class PublisherModel implements Serializable {
    private static final long serialVersionUID = 6709172983729125276L;
    public String username;
    public String photoURL;
    public String signature;
    public int videoCount;
    public int postCount;
    public int followCount;
    public String roleImg;
    //0个人 1 品牌
    public int publisherType;
    /**
     * publisherUserID is a String, unlike the int ids on most models here.
     */
    public String publisherUserID;
    //是否已关注
    public boolean isSubscribed;

    /**
     * Changes only this field; nothing here contacts a server.
     */
    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getPublisherUserID() {
        return publisherUserID;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }
}

/*
 * Serializable feed entry for one video. Liked and hard-ad states are stored as ints but read
 * through boolean accessors, and getShowTitle joins the source type text and the trimmed title for
 * display.
 */
package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;

/**
 * 视频Feed
 */
public class FeedVideoModel implements Serializable {
    private static final long serialVersionUID = 709325958370493056L;
    public int id;
    public String title;
    public String des;
    public String picURL;
    public int viewCount;
    public int replyCount;
    public String sourceTypeTxt;
    public String createTime;
    public int likeCount;
    /**
     * Private and read only through isHardAD(), which treats 1 as true and any other value as
     * false.
     */
    private int isHardAD;
    /**
     * 1 means liked; setLiked writes only 1 or 0, and isLiked() reads any other stored value as
     * not liked.
     */
    public int isLiked;
    public int isVertical;
    public int videoType;
    public AuthorUser authorUser;
    public String videoFramePicURL;
    public String videoSourceURL;
    public String videoViewURL;
    public String videoViewURLCDN;
    public String groupTagName;

    public int floorIndex;

    public void setLiked(boolean isLiked){
        this.isLiked = isLiked ? 1 : 0;
    }

    public boolean isLiked(){
        return isLiked == 1;
    }

    public boolean isHardAD(){
        return isHardAD == 1;
    }

    public void setLikeCount(int likeCount){
        this.likeCount = likeCount;
    }

    /**
     * A null or empty part becomes "", and the separator is always added. Example: type "Vlog",
     * title " Tips " gives "Vlog | Tips"; a null type gives " | Tips"; both missing gives " | ".
     */
    public String getShowTitle(){
        String sourceTitle = "";
        if (title != null && !title.equals("")) {
            sourceTitle = title.trim();
        }
        String showTitle = "";
        if (sourceTypeTxt != null && !sourceTypeTxt.equals("")){
            showTitle = sourceTypeTxt;
        }

        showTitle += " | " + sourceTitle;
        return showTitle;
    }
}

/*
 * Holds one forum post as a list row, filled from JSON by Gson through the @SerializedName keys,
 * plus a few flags the client sets itself. A post's identity is its id alone: equals and hashCode
 * both use it, so lists and sets treat two objects with the same id as one post even when counts,
 * titles or times differ. The author comes as a nested UserForumSectionModel. Fields tagged @Since
 * are skipped by a Gson instance set to a lower version, which leaves them at 0, false or null.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 帖子信息
 */
public class PostListModel implements Serializable{
    @Expose
    private static final long serialVersionUID = 1L;

    /**
     * 帖子ID
     */
    @SerializedName("id")
   public int id;

    /**
     * 帖子类型
     */
    @SerializedName("postClass")
    public int postClass;
    
    /**
     * 板块名称
     */
    public String sectionName;


    /**
     * 标题
     */
     @SerializedName("title")
    public String title;
     
    /**
     * 内容
     */
     @SerializedName("allContent")
     public String allContent;

    /**
     * 发帖人信息
     */
     @SerializedName("authorUser")
    public UserForumSectionModel authorUser;

    /**
     * 作者用户Id
     */
    
    public transient int authorUserID;

    /**
     * 点赞评数
     */
    @SerializedName("likeCount")
    @Since(2.1)
    public int likeCount;
    /**
     * 回复用户名称
     */

    public String activeUsername;

    /**
     * 回复/点赞用户ID
     */

    public int activeUserID;

    /**
     * 回复内容
     */

    public String activeContent;
    
  

    /**
     * 更新时间
     */
     @SerializedName("changeTime")
    public Date changeTime;
     
     
     //--------------------------------帖子体言换图相关
     /**
      *  1代表倒数第三层体言和顶图，2代表从第一主图,3代表视频第一缩略图
      */
     @SerializedName("changeType")
   public int changeType;
     
     /**
     *  变化类型，如换图的用户ID
     */
    @SerializedName("changeUserID")
    public int changeUserID;

    /**
     *  变化类型，如换图的用户名
     */
     @SerializedName("changeUserName")
    public String changeUserName;
    
     /**
     *  图片地址;
     */
    @SerializedName("picUrl")
    @Since(2.1)
    public String picUrl;

    /**
     * 回复数
     */
    @SerializedName("replyCount")
    public int replyCount;

    /**
     * 浏览数
     */
    @SerializedName("visitCount")
    public int visitCount;
    /**
     * 回帖楼层数--Test
     */
    @SerializedName("floorIndex")
    public int floorIndex;
    
    
    /**
     * 是否为置顶帖
     */
     @Since(2.1)
     @SerializedName("isIToped")
    public boolean isIToped = false;

    /**
     * 是否有用品标记
     */
    @SerializedName("isProductIn")
    public int isProductIn;

    /**
     * 是否有图片标批
     */
    @SerializedName("isPicIn")
    public int isPicIn;

    /**
     * 图片列表
     */
    public List<String> picUrlList;

    public boolean isRead;

    /**
     * 是否有视频(1)/(0-无视频)
     */
    public int isVideoIn;

    @Expose(serialize = false)
    public boolean isSelected;

    /**
     * Two posts are equal when their classes match and their ids match, whatever the other fields
     * hold. hashCode is derived from the id alone, so equal posts land in the same hash bucket.
     */
    @Override
    public boolean equals(Object o) {
        // Starts false so that null, another class or a differing id all fall through to the
        // single return at the end.
        boolean result = false;
        if (o != null) {
            if (o == this) {
                return true;
            } else if (this.getClass() == o.getClass()) {
                // The cast cannot fail because the runtime classes matched exactly; an instance of
                // a subclass is therefore never equal to a plain PostListModel.
                PostListModel post = (PostListModel) o;
                // Only id is compared: two objects with id 42 and likeCount 3 and 7 are equal.
                if (this.id == post.id) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Posts built without JSON all have id 0, so they share hash 0 and are all equal to each
     * other.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getAllContent() {
        return allContent;
    }

    /**
     * Returns the nested author object, or null when the JSON had no authorUser key.
     */
    public UserForumSectionModel getAuthorUser() {
        return authorUser;
    }

    public Date getChangeTime() {
        return changeTime;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getChangeUserName() {
        return changeUserName;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public int getId() {
        return id;
    }

    public int getIsProductIn() {
        return isProductIn;
    }

    public int getIsVideoIn() {
        return isVideoIn;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public int getPostClass() {
        return postClass;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getTitle() {
        return title;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public boolean isSelected() {
        return isSelected;
    }
}

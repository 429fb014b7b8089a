/*
 * Serializable community feed item that holds the union of fields for posts, videos, photo posts
 * and other kinds, with type telling them apart. Most fields are public and also have getters and
 * setters that only read or assign them. Equality and hashing use only id and type, so two items
 * with the same pair count as one in sets and maps even when their other fields differ. Changing
 * id or type after an item is put in a HashSet or used as a HashMap key loses the entry.
 */
package com.garrofen.mocha.model.community;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.ProductWant;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.postphoto.PostPhoto;
import com.garrofen.mocha.model.subscribe.TagHead;

import java.io.Serializable;
import java.util.List;

public class CommunityFeed implements Serializable {

    private static final long serialVersionUID = -2089523561815850306L;

    public int id;
    public int type;
    public String des;
    public String createTime;
    public int sourceType;
    public String name;
    public String contributeDes;
    public List<TagExhibitionPic> exhibitionList;
    public AuthorUser authorUser;
    public String picURL;
    public String title;
    public int replyCount;
    public int productCount;
    public List<Tag> tagList;
    public int likeCount;
    public int viewCount;
    public int postClass;
    /**
     * Gson reads the JSON key isLiked into this field. setLike changes only the flag, so likeCount
     * needs its own setLikeCount call.
     */
    @SerializedName("isLiked")
    public boolean like;
    public ProductWant productWant;
    public TagHead tagHead;
    public List<String> picURLList;
    public int isVertical;
    public int duration;

    /**
     * PO
     */
    public List<PostPhoto> photoList;
    public String listPicURL;
    public String content;
    /**
     * 视频播放地址
     */
    public String videoViewURL;
    public LastReplyUser changeUser;
    public String sourceTypeURL;

    public int floorIndex;

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<String> getPicURLList() {
        return picURLList;
    }

    public void setPicURLList(List<String> picURLList) {
        this.picURLList = picURLList;
    }

    public AuthorUser getAuthorUser() {
        return authorUser;
    }

    public void setAuthorUser(AuthorUser authorUser) {
        this.authorUser = authorUser;
    }

    public LastReplyUser getChangeUser() {
        return changeUser;
    }

    public void setChangeUser(LastReplyUser changeUser) {
        this.changeUser = changeUser;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicURL() {

        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getContributeDes() {
        return contributeDes;
    }

    public void setContributeDes(String contributeDes) {
        this.contributeDes = contributeDes;
    }

    public List<TagExhibitionPic> getExhibitionList() {
        return exhibitionList;
    }

    public void setExhibitionList(List<TagExhibitionPic> exhibitionList) {
        this.exhibitionList = exhibitionList;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceTypeURL() {
        return sourceTypeURL;
    }

    public void setSourceTypeURL(String sourceTypeURL) {
        this.sourceTypeURL = sourceTypeURL;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public TagHead getTagHead() {
        return tagHead;
    }

    public void setTagHead(TagHead tagHead) {
        this.tagHead = tagHead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getListPicURL() {
        return listPicURL;
    }

    public void setListPicURL(String listPicURL) {
        this.listPicURL = listPicURL;
    }

    public List<PostPhoto> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PostPhoto> photoList) {
        this.photoList = photoList;
    }

    public ProductWant getProductWant() {
        return productWant;
    }

    public void setProductWant(ProductWant productWant) {
        this.productWant = productWant;
    }

    public String getVideoViewURL() {
        return videoViewURL;
    }

    /**
     * getClass is used instead of instanceof, so an instance of a subclass never equals a plain
     * CommunityFeed, even with the same id and type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommunityFeed feedItem = (CommunityFeed) o;

        if (id != feedItem.id) return false;

        if (type != feedItem.type) return false;

        return true;
    }

    /**
     * Built from the same two fields as equals. For example, id 5 and type 2 give 31*5+2 = 157.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + type;
        return result;
    }
}

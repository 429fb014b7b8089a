/*
 * Profile of one user as decoded by Gson: identity, images, role and level display data, follow
 * state and many per-category counts. Fields with @SerializedName take that JSON key and the rest
 * bind by field name. Any key missing from the JSON leaves its field at 0, false or null. Getters
 * only return fields, and the setters let a caller patch follow state, photo, level, role and
 * identity after loading.
 */
package com.garrofen.mocha.model.newprofile;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.community.AchieveModel;
import com.garrofen.mocha.model.postphoto.UserBoxModel;
import com.garrofen.mocha.model.profile.UserOrderModel;

import java.io.Serializable;
import java.util.List;

public class NewUserProfileModel implements Serializable{

    public static final long serialVersionUID = -4618211046772702014L;

    /**
     * 粉丝统计
     */
    @SerializedName("fansCount")
    public int fansCount;

    /**
     * 关注统计
     */
    @SerializedName("followCount")
    public int followCount;

    /**
     * 关注状态
     */
    @SerializedName("followType")
    public int followType;
    /**
     * 标示用户是否锁定
     */
    @SerializedName("isLocked")
    public int isLocked;
    /**
     * 用户等级
     */
    public int levelID;
    /**
     * 用户角色
     */
    @SerializedName("role")
    public int role;
    /**
     * 用户角色标识
     */
    @SerializedName("roleImg")
    public String roleImg;

    @SerializedName("roleContent")
    public String roleContent;

    public String levelName;//级别名称
    // 是否订阅美妆信
    public boolean isSubBeautyLetter;

    public String levelPicURL;//级别标识

    public int levelPrivilege;

    /**
     * 用户的头像URL
     */
    @SerializedName("headUrl")
    public String photoURL;
    /**
     * 用户的背景图片URL
     */
    @SerializedName("bgImgUrl")
    public String bgImgUrl;
    /**
     * 是否签到
     */
    @SerializedName("isSigned")
    public int isSigned;

    /**
     * 用户id
     */
    @SerializedName("uid")
    public int userID;
    /**
     * 电话号码
     */
    public String phoneNo;
    /**
     * 摩卡值
     */
    @SerializedName("mochaValue")
    public int mochaValue;

    /**
     * name
     */
    @SerializedName("name")
    public String userName;

    /**
     * Null when the JSON has no achieveList, so check it before iterating.
     */
    public List<AchieveModel> achieveList;

    /**
     * wantProductCount through collectVideoCount bind by field name, and only likeVideoCount among
     * them has a getter.
     */
    public int wantProductCount;

    public int wantedProductCount;

    public int likeVideoCount;

    public int collectVideoCount;

    @SerializedName("publishPostCount")
    public int publishPostCount;

    /**
     * 发布的图片数量
     */
    @SerializedName("photoPublishCount")
    public int photoPublishCount;

    @SerializedName("photoCollectCount")
    public int photoCollectCount;

    /**
     * Kept separate from photoCollectCount, which reads the photoCollectCount key; nothing here
     * copies one into the other, so whichever one the JSON lacks stays 0.
     */
    public int photoCollectCountV7;

    @SerializedName("collectPostCount")
    public int collectPostCount;

    @SerializedName("collectProductCount")
    public int collectProductCount;

    /**
     * The only double field here; when absent from the JSON it stays 0.0.
     */
    public double totalFee;

    public int questionFollowCount;

    public int answerCollectCount;

    public int qapublishCount;

    @SerializedName("relatedPostCount")
    public int relatedPostCount;

    public int writeVideoCount;

    @SerializedName("photoTakeinCount")
    public int photoTakeinCount;

    @SerializedName("subjectLikeCount")
    public int subjectLikeCount;

    @SerializedName("activityPostID")
    public int activityPostID;

    @SerializedName("commentProductCount")
    public int commentProductCount;

    public int relatedVideoCount;


    @SerializedName("subjectPublishCount")
    public int subjectPublishCount;

    @SerializedName("subjectTakeinCount")
    public int subjectTakeinCount;

    @SerializedName("shippingUrl")
    public String shippingUrl;

    /**
     * mochaBoxCard and order are objects that stay null when absent, and getOrder returns that
     * null as is.
     */
    public UserBoxModel mochaBoxCard;

    public int liveCount;

    /**
     * 个性签名
     */
    public String signature;

    public int actionFee;

    public UserOrderModel order;//订单

    /**
     * Getters cover only some fields; isLocked, isSigned, phoneNo and roleContent, among others,
     * are read as public fields.
     */
    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public int getCollectPostCount() {
        return collectPostCount;
    }

    public int getCollectProductCount() {
        return collectProductCount;
    }

    public int getCommentProductCount() {
        return commentProductCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    /**
     * Returns the raw code; AuthorUser.isFollow reads 1 and 3 as following, but this class has no
     * such helper.
     */
    public int getFollowType() {
        return followType;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelPicURL() {
        return levelPicURL;
    }

    public int getLevelPrivilege() {
        return levelPrivilege;
    }

    public int getLikeVideoCount() {
        return likeVideoCount;
    }

    public int getMochaValue() {
        return mochaValue;
    }

    public UserOrderModel getOrder() {
        return order;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public int getPublishPostCount() {
        return publishPostCount;
    }

    public int getRelatedPostCount() {
        return relatedPostCount;
    }

    public int getRelatedVideoCount() {
        return relatedVideoCount;
    }

    public int getRole() {
        return role;
    }

    public String getRoleImg() {
        return roleImg;
    }

    public String getShippingUrl() {
        return shippingUrl;
    }

    public String getSignature() {
        return signature;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public int getWriteVideoCount() {
        return writeVideoCount;
    }

    /**
     * Leaves fansCount and followCount unchanged, so any counts shown from this object stay as
     * loaded unless they are set too.
     */
    public void setFollowType(int followType) {
        this.followType = followType;
    }

    /**
     * Writes the field that Gson fills from the headUrl key.
     */
    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelPicURL(String levelPicURL) {
        this.levelPicURL = levelPicURL;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoleImg(String roleImg) {
        this.roleImg = roleImg;
    }

    /**
     * userID came from the key uid and userName from the key name; these setters overwrite those
     * values.
     */
    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

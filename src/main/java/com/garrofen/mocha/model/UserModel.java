/*
 * Holds a user profile from JSON: identity, photo, age, signature, skin fields, follow state,
 * level and privilege data, counts, and nested achievement and box-card objects. Fields with
 * @SerializedName bind to those keys, and the rest use their own field names. Only setPhotoURL
 * does more than assign a value: it turns empty or relative photo paths into full URLs.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.community.AchieveModel;
import com.garrofen.mocha.model.postphoto.UserBoxModel;

import java.io.Serializable;

public class UserModel implements Serializable {

	private static final long serialVersionUID = -4811084164523884170L;
	
	/**
	 * The JSON key "uid" lands in id and "name" lands in userName, so a search by key name will
	 * not find these fields.
	 */
	@SerializedName("uid")
	public int id;
	
	@SerializedName("name")
	public String userName;
	
	@SerializedName("headUrl")
	public String photoURL;
	
	@SerializedName("age")
	public int age;

	public String ageString;

    @SerializedName("signature")
    public String signature;
	
	/**
	 * The JSON key "consumption" is stored in feeCapacity.
	 */
	@SerializedName("consumption")
	public String feeCapacity;

    public String roleImg;

    public String skin;

    //1，油性，2，干性，3，混合，4，真性，5，光滑，6，丰富，7，干燥，8，缺水，9，适中，10，痘痘，11，粉刺，12，黑头
    public String sensitivity;

    /**
     * 关注的类型: 多状态 0->未关注；1->已关注；2->互相关注
     */
    public int followType;

    public String levelName;

    public String levelPicURL;

    /**
     * 等级对应的特权
     */
    public int levelPrivilege;

    public String tToken;

    public AchieveModel achieve;


    public String accountId;

    /**
     * An int flag rather than a boolean, read through getHasTestSkin.
     */
    @SerializedName("hasTestSkin")
    public int hasTestSkin;

    public int fansCount;

    public int followCount;

    @SerializedName("mochaValue")
    public int mochaValue;


    /**
     * 特权
     */
    @SerializedName("privilege")
    public int privilege;

    /**
     * 角色，10表示是机构用户
     */
    public int role;
    /**
     * 是否订阅美丽信，1,表示订阅，0,表示未订阅
     */
    public boolean isSubBeautyLetter;

    public boolean phoneBound;

    public UserBoxModel mochaBoxCard;

    public void setId(int id) {
        this.id = id;
    }

    public void setPhoneBound(boolean phoneBound) {
        this.phoneBound = phoneBound;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelPicURL(String levelPicURL) {
        this.levelPicURL = levelPicURL;
    }

    /**
     * levelPrivilege is a separate field from privilege, which comes from the JSON key "privilege"
     * and is what getPrivilege returns; this setter leaves privilege unchanged.
     */
    public void setLevelPrivilege(int levelPrivilege) {
        this.levelPrivilege = levelPrivilege;
    }

    public void setPhotoURL(String photoURL) {
        if (photoURL == null || photoURL.trim().length() == 0) {
            this.photoURL = "https://api.app.example/user/default.jpg";
        } else if (photoURL.startsWith("http")) {
            this.photoURL = photoURL;
        } else {
            this.photoURL = "https://api.app.example" + photoURL;
        }
    }

    public void setRoleImg(String roleImg) {
        this.roleImg = roleImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setMochaValue(int mochaValue) {
        this.mochaValue = mochaValue;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Writes the isSubBeautyLetter field; the setter name drops the "is" prefix.
     */
    public void setSubBeautyLetter(boolean subBeautyLetter) {
        isSubBeautyLetter = subBeautyLetter;
    }

    public void setMochaBoxCard(UserBoxModel mochaBoxCard) {
        this.mochaBoxCard = mochaBoxCard;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAgeString() {
        return ageString;
    }

    public int getHasTestSkin() {
        return hasTestSkin;
    }

    public int getId() {
        return id;
    }

    public String getLevelPicURL() {
        return levelPicURL;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public int getRole() {
        return role;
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

    public int getFansCount() {
        return fansCount;
    }
}

/*
 * Carries one liking user's uid, name, headUrl and roleImg. Gson binds each one to the JSON key of
 * the same name, and VideoInfoModel.likeList holds a list of these.
 */
package com.garrofen.mocha.model.danpin.details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserYouPinLikeModel implements Serializable{

    private static final long serialVersionUID = 2946666972627151748L;

    @SerializedName("uid")
    public int uid;

    @SerializedName("name")
    public String name;

    @SerializedName("headUrl")
    public String headUrl;

    @SerializedName("roleImg")
    public String roleImg;



}

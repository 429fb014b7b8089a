/*
 * Holds two ranking lists of UserMochaValueModel, read from "topList" and "downList", together
 * with the server's current time. The target rank and the user ID are transient, so parsing leaves
 * them at 0 until code assigns them.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 获取当前用户的排名情况
 */
public class UserMochaRankModel implements Serializable {

    @Expose
    public static final long serialVersionUID = 1;

    /**
     * 当前时间
     */
    @SerializedName("currentTime")
    public String currentTime;

    /**
     * 目标用户排名
     */
    public transient int targetUserMochaRank;


    /**
     * 当前用户ID
     */
    public transient int userID;

    /**
     * 上面或者左边的列表
     */
    @SerializedName("topList")
    public List<UserMochaValueModel> topList;

    /**
     * Paired with topList; either list is null when its key is missing from the JSON.
     */
    @SerializedName("downList")
    public List<UserMochaValueModel> downList;

    public List<UserMochaValueModel> getDownList() {
        return downList;
    }

    public List<UserMochaValueModel> getTopList() {
        return topList;
    }
}

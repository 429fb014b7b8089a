/*
 * Holds three lists of UserProduct that Gson reads from the collectList, likeList and usedList
 * keys, with plain getters and setters and no logic. A list whose key is missing from the payload
 * stays null rather than empty, so callers must check each getter's result before iterating.
 */
package com.garrofen.mocha.model.newprofile;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.UserProduct;

import java.io.Serializable;
import java.util.List;

public class NewUserProductModel implements Serializable {
    private static final long serialVersionUID = -5391428769445532852L;

    @SerializedName("collectList")
    private List<UserProduct> collectList;
    @SerializedName("likeList")
    private List<UserProduct> likeList;
    @SerializedName("usedList")
    private List<UserProduct> usedList;

    public List<UserProduct> getCollectList() {
        return collectList;
    }

    public List<UserProduct> getLikeList() {
        return likeList;
    }

    public List<UserProduct> getUsedList() {
        return usedList;
    }

    public void setCollectList(List<UserProduct> collectList) {
        this.collectList = collectList;
    }

    public void setLikeList(List<UserProduct> likeList) {
        this.likeList = likeList;
    }

    public void setUsedList(List<UserProduct> usedList) {
        this.usedList = usedList;
    }
}

/*
 * Holds a like result parsed by Gson: a boolean status, and the count, which the JSON key "count"
 * puts into likeCount.
 */
package com.garrofen.mocha.model.danpin.details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLikeInfoModel implements Serializable{

    private static final long serialVersionUID = -7754434258977463931L;

    @SerializedName("status")
    public boolean status;

    @SerializedName("count")
    public int likeCount;

    public int getLikeCount() {
        return likeCount;
    }
}

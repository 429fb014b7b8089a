/*
 * Gson-mapped pair of a MochaBillModel and a currentValue; unlike its sibling models it does not
 * implement Serializable.
 */
package com.garrofen.mocha.model.coin;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送摩卡币的结果
 */
public class UserMochaBillSyncModel {

    @SerializedName("mochaBill")
    public MochaBillModel mochaBill;

    @SerializedName("currentValue")
    public int currentValue;

    public MochaBillModel getMochaBill() {
        return mochaBill;
    }
}

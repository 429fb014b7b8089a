/*
 * Gson-mapped invitation result with the same fields and message constants as UserInvitedModel,
 * plus getters for mochaBill and isInvited. The two classes share no supertype, so code written
 * for one cannot accept the other.
 */
package com.garrofen.mocha.model.coin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信邀请结果
 */
public class UserWeixinInvitedModel implements Serializable {
    @Expose
    private static final long serialVersionUID = 1L;

    //返回没被邀请过的错误码
    public static final String INVITE_SUCC = "邀请成功";

    //返回已经被邀请过的错误码
    public static final String INVITE_FAILED = "您已经被邀请过";

    @SerializedName("isInvited")
    public boolean isInvited;

    @SerializedName("invitedInfo")
    public String invitedInfo;

    @SerializedName("mochaBill")
    public MochaBillModel mochaBill;

    public MochaBillModel getMochaBill() {
        return mochaBill;
    }

    public boolean isInvited() {
        return isInvited;
    }
}

/*
 * Stand-in for the Tencent IM SDK user profile (com.tencent.TIMUserProfile).
 */
package com.tencent;

public class TIMUserProfile {
    private final String nickName;
    private final String remark;
    private final String faceUrl;

    public TIMUserProfile(String nickName, String remark, String faceUrl) {
        this.nickName = nickName;
        this.remark = remark;
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}

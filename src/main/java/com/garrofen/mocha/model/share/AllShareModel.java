/*
 * Holds share content per channel with a shared fallback: each channel getter returns its own
 * ShareModel when that field is set, and the common one otherwise, so callers can ask for any
 * channel without checking that channel for null.
 */
package com.garrofen.mocha.model.share;

import java.io.Serializable;

/**
 * 分享的model，各渠道未单独设置时使用通用的
 */
public class AllShareModel implements Serializable {

    private static final long serialVersionUID = 3941093561753047847L;

    private ShareModel common;

    private ShareModel weixin;

    private ShareModel weixinCircles;

    private ShareModel qzone;

    private ShareModel qq;

    private ShareModel weibo;

    /**
     * 获取通用的
     * @return
     */
    public ShareModel getCommon() {
        return common;
    }

    public ShareModel getWeixin() {
        // With weixin null and common set, this returns common; with both null it returns null.
        // The other channel getters follow the same rule.
        return weixin==null?common:weixin;
    }

    public ShareModel getWeixinCircles() {
        return weixinCircles==null?common:weixinCircles;
    }

    public ShareModel getQzone() {
        return qzone==null?common:qzone;
    }

    public ShareModel getQq() {
        return qq==null?common:qq;
    }

    public ShareModel getWeibo() {
        return weibo==null?common:weibo;
    }


}

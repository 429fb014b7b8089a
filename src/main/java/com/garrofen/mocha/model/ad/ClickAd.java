/*
 * Serializable holder for an ad id, the URL opened on click, and separate stats URLs for image
 * display and click; the getters just return these public fields.
 */
package com.garrofen.mocha.model.ad;

import java.io.Serializable;

/**
 * 广告链接（点击跳转有关）
 *
 */
public class ClickAd implements Serializable {
    private static final long serialVersionUID = -6470978916781142682L;

    /**
     * 广告点击后跳转URL
     */
    public String clickURL;

    /**
     * 统计图片显示URL
     */
    public String statsImpURL;

    /**
     * 统计图片点击URL
     */
    public String statsClkURL;

    /**
     * 广告ID
     */
    public int id;

    public String getClickURL() {
        return clickURL;
    }

    public int getId() {
        return id;
    }

    public String getStatsClkURL() {
        return statsClkURL;
    }

    public String getStatsImpURL() {
        return statsImpURL;
    }
}

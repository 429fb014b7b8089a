/*
 * Stores one push stream address with its encoding type and rate, given directly or taken from a
 * Tencent AV live URL.
 */
package com.garrofen.mocha.model.live;

import com.tencent.av.TIMAvManager;

import java.io.Serializable;

public class PushLiveUrl implements Serializable {
    public int encodeType;

    public String url;

    public int rate = 0;

    public PushLiveUrl(int encodeType, String url, int rate) {
        this.encodeType = encodeType;
        this.url = url;
        this.rate = rate;
    }

    /**
     * Turns the rate type into its numeric value, so only plain fields are kept.
     */
    public PushLiveUrl(TIMAvManager.LiveUrl liveUrl) {
        this(liveUrl.getEncode(), liveUrl.getUrl(), liveUrl.getRateType().getValue());
    }
}

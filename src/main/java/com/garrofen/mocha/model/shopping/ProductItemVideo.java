/*
 * Holds a video's thumbnail URL, its length as a long, and its playback URL.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 视频实体
 *
 */
public class ProductItemVideo implements Serializable{
    private static final long serialVersionUID = 419639473955642566L;

    /**
     * 缩略图
     */
    public String infoPicURL;
    /**
     * 视频时长（秒）
     */
    public long duration;
    /**
     * 视频url
     */
    public String videoViewURL;

}

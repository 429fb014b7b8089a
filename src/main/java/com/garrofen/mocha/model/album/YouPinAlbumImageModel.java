package com.garrofen.mocha.model.album;

import java.io.Serializable;

/**
 * 商品明细模型
 *
 * @Title: YouPinAlbumImageModel.java
 */
public class YouPinAlbumImageModel implements Serializable {

    /**
     * Changing this value breaks deserialization of stored instances.
     */
    private static final long serialVersionUID = -3532583220909454168L;

    /**
     * 类型 (0商品图 1图片路径 2标签 3名字 4视频 5商品id 6用户id)
     */
    public int type;

    /**
     * 内容 id或者图片路径
     */
    public String content;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}

/*
 * Holds one item of a shipping explanation: its text and its image URL.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 物流说明的项目父类
 *
 */
public class ShippingDesItemModel implements Serializable {
    private static final long serialVersionUID = -5762452622440293175L;

    /**
     * 项目内容
     */
    public String content;
    /**
     * 项目图片Url
     */
    public String picURL;
}

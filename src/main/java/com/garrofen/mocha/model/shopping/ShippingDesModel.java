/*
 * Holds a shipping-method explanation: a title image URL, the list of item entries, and a URL for
 * viewing details.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;
import java.util.List;

/**
 * 配送方式实体
 *
 */
public class ShippingDesModel implements  Serializable{
    private static final long serialVersionUID = 8409473088566184399L;

    /**
     * 标题图片Url
     */
    public String picURL;
    /**
     * 明细集合
     */
    public List<ShippingDesItemModel> itemList;
    /**
     * 点击查看Url
     */
    public String clickURL;

}

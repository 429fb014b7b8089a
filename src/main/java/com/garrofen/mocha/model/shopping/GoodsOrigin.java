/*
 * Holds an image URL and description text for where goods come from.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 货源地实体
 *
 */
public class GoodsOrigin implements Serializable{
    private static final long serialVersionUID = 7527069696286392707L;

    /**
     * 货源地图片
     */
    public String picUrl;
    /**
     * 货源地描述
     */
    public String content;

}

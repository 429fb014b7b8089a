/*
 * Describes one extra home-page entrance: its name, text, background image URL and a sourceType
 * code for the kind of data it leads to.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 来自首页的其他区域入口数据
 */
public class Entrance implements Serializable {

    private static final long serialVersionUID = -762839717599609359L;
    /**
     * 入口名称
     */
    public String name;
    /**
     * 入口内容
     */
    public String content;
    /**
     * 入口图片
     */
    public String bgPicURL;
    /**
     * 数据类型
     */
    public int sourceType;
}

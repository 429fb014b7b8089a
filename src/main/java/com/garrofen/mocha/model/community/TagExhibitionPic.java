/*
 * Serializable record for one featured picture under a visual tag: id, type code and picture
 * address.
 */
package com.garrofen.mocha.model.community;

import java.io.Serializable;

/**
 * 视觉标签下精选图片model
 *
 */
public class TagExhibitionPic implements Serializable {
    private static final long serialVersionUID = -2842006093762831863L;

    public int id;
    public int type; //类型
    public String picURL; //图片地址

}

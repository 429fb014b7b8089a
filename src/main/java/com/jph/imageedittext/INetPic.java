/*
 * Network-picture counterpart of ILocalPic, exposing a URL string.
 */
package com.jph.imageedittext;

public interface INetPic {
    /**
     * 获取图片的URL
     */
    String getXUrl();

}

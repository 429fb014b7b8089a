/*
 * Holds a local picture's file path, which also keys its upload URL in ImagesUploader.
 */
package com.garrofen.mocha.widget.communityedt;

import com.jph.imageedittext.ILocalPic;

/**
 * {@link CommunityEditText} 需要传入的数据类型
 *
 */
public class LocalImage implements ILocalPic {

    private String path;

    public LocalImage(String picPath) {
        path = picPath;
    }

    @Override
    public String getXPath() {
        return path;
    }

}

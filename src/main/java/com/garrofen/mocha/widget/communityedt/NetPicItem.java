/*
 * Holds a network picture's URL, which loadImage may rewrite to a smaller width before fetching.
 */
package com.garrofen.mocha.widget.communityedt;

import com.jph.imageedittext.INetPic;

/**
 * {@link CommunityEditText} 需要传入的数据类型
 *
 */
public class NetPicItem implements INetPic {

    private String url;

    public NetPicItem(String url) {
        this.url = url;
    }

    @Override
    public String getXUrl() {
        return url;
    }

}

/*
 * Ad image data that Gson fills by field name: an image source and its type, layout flags, and
 * click and impression tracking URLs.
 */
package com.garrofen.mocha.model.selected;

import java.io.Serializable;

/**
 * 描述:广告图片信息
 *
 */
public class AdInfo implements Serializable{
	private static final long serialVersionUID = -1787486066765878243L;
	public String sourceData;
    /**
     * isVertical and isSpread are int flags, and only isSpread has a getter.
     */
    public int isVertical;
    public String statsClkURL;
    public String statsImpURL;
    public int sourceType;
    public int isSpread;

    public int getIsSpread() {
        return isSpread;
    }

    public String getSourceData() {
        return sourceData;
    }

    public int getSourceType() {
        return sourceType;
    }
}

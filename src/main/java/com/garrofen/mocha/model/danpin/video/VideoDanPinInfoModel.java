/*
 * Data holder for an item shown with a video: picture, data type and payload string, product name,
 * price, shop details, counts, a label, and a target id and type. Fields are public and also
 * exposed through getters that return them unchanged. No setters exist, so values are set by
 * direct field assignment or by a reflection-based reader such as Gson.
 */
package com.garrofen.mocha.model.danpin.video;

import java.io.Serializable;

public class VideoDanPinInfoModel implements Serializable {
    private static final long serialVersionUID = 516422482439031487L;

    public int id;
    public String picURL;
    public int dataType;
    public String dataInfo;
    public String name;
    /**
     * Price is kept as a string, so any formatting or currency text passes through untouched.
     */
    public String salePrice;
    public String shopTypeLogo;
    public String creditLevel;
    public String shopName;
    public int favCount;
    public int label;
    public String labelName;
    public String labelPicURL;
    public int sellCount;
    public String shipping;
    /**
     * Held as a long while id is an int, so a wider value range fits here; getTargetID returns it
     * as a long.
     */
    public long targetID;
    public int targetType;

    public String getCreditLevel() {
        return creditLevel;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public int getDataType() {
        return dataType;
    }

    public int getFavCount() {
        return favCount;
    }

    public int getId() {
        return id;
    }

    public String getLabelPicURL() {
        return labelPicURL;
    }

    public String getPicURL() {
        return picURL;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public int getSellCount() {
        return sellCount;
    }

    public String getShipping() {
        return shipping;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopTypeLogo() {
        return shopTypeLogo;
    }

    public long getTargetID() {
        return targetID;
    }

    public int getTargetType() {
        return targetType;
    }
}

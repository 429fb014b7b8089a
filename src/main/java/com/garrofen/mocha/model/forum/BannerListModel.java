/*
 * Forum banner built on AdInfoModel. It adds a picture, jump target data, a source type, data
 * fields and a hard-ad flag, and reports itself as shopping item type 3.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.IShoppingItemType;
import com.garrofen.mocha.model.ad.AdInfoModel;

import java.io.Serializable;

/**
 * 描述:论坛Banner信息
 */
public class BannerListModel extends AdInfoModel implements IShoppingItemType, Serializable {


    private static final long serialVersionUID = 2437810349363886646L;

    @SerializedName("picURL")
    public String picURL;

    @SerializedName("sourceData")
    public String sourceData;// banner要跳转到的界面

    /**
     * Stored as an int from the data. isHardAD() reports true only for the value 1, so 0, 2 or any
     * other number counts as not hard.
     */
    private int isHardAD;

    public boolean isHardAD() {
        return isHardAD == 1;
    }

    @SerializedName("sourceType")
    @Since(4.0)
    public int sourceType;

    public int dataType;
    public String dataInfo;
    public int isVertical;

    @Override
    public int getShoppingItemType() {
        // The constant 3 is returned for every banner, whatever its fields hold.
        return 3;
    }

    public String getPicURL() {
        return picURL;
    }

    public String getSourceData() {
        return sourceData;
    }

    public int getSourceType() {
        return sourceType;
    }
}

/*
 * Describes one data entry of a video as parsed by Gson. It holds id, content, dataType and
 * dataInfo, a product name and picture, and nested lists of VideoDanPinInfoModel, CouponProModel
 * and BuyProInfo. VideoInfoModel.dataList holds these entries. The selection flag is never read
 * from JSON; callers set it through setSelected.
 */
package com.garrofen.mocha.model.danpin.details;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.danpin.video.VideoDanPinInfoModel;
import com.garrofen.mocha.model.gobuy.BuyProInfo;
import com.garrofen.mocha.model.product.details.ShoppingProductInfoModel;
import com.garrofen.mocha.model.shopping.product.CouponProModel;

import java.io.Serializable;
import java.util.List;

public class VideoDataModel implements Serializable{
    private static final long serialVersionUID = -7145541102948753696L;
    @SerializedName("id")
    @Since(value = 4.0)
    public int id;

    @SerializedName("content")
    @Since(value = 4.0)
    public String content;

    @SerializedName("productName")
    public String productName;

    @SerializedName("productPicURL")
    public String productPicURL;

    @SerializedName("dataType")
    @Since(value = 4.0)
    public int dataType;

    @SerializedName("dataInfo")
    @Since(value = 4.0)
    public String dataInfo;

    @SerializedName("danpinList")
    public List<VideoDanPinInfoModel> danpinList;


    public ShoppingProductInfoModel commodity;

    // 是否被选中
    public transient boolean isSelected;

    public List<CouponProModel> itemList;

    /**
     * 用于话题
     */
    @SerializedName("topicItemList")
    public List<BuyProInfo> topicItemList;

    public List<VideoDanPinInfoModel> getDanpinList() {
        return danpinList;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public int getDataType() {
        return dataType;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicURL() {
        return productPicURL;
    }

    public List<BuyProInfo> getTopicItemList() {
        return topicItemList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * isSelected is transient, so Gson and Java serialization both skip it. It starts false on
     * every parsed or deserialized instance and holds only what this setter stores.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

/*
 * Holds one bought cart line: owning user, name, picture, property name, current and original
 * price, quantity, spec type and id string. Most fields have a getter and setter pair, but all
 * fields are public, so callers can also read and write them directly.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 购物车已购买的商品类
 *
 */
public class BoughtItemModel implements Serializable {

    public static final long serialVersionUID = -8336086757274457022L;

    public int userId;

    // 商品名称
    public String dataName;
    // 商品图片URL
    public String dataPicURL;
    // 产品名称
    public String dataPropName;
    // 商品价格
    public float dataPrice;
    /**
     * This field has a getter but no setter, so it is written only through direct field access or
     * deserialization.
     */
    public float originalPrice;
    // 商品数量
    public int dataNum;
    // 商品的规格
    public int dataType;
    // 商品的id
    public String dataInfo;

    public String getDataInfo() {
        return dataInfo;
    }

    public String getDataName() {
        return dataName;
    }

    public int getDataNum() {
        return dataNum;
    }

    public String getDataPicURL() {
        return dataPicURL;
    }

    public float getDataPrice() {
        return dataPrice;
    }

    public int getDataType() {
        return dataType;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public int getUserId() {
        return userId;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    /**
     * Stores the quantity as given with no lower bound, so a count of 0 or a negative count passes
     * through unchanged.
     */
    public void setDataNum(int dataNum) {
        this.dataNum = dataNum;
    }

    public void setDataPrice(float dataPrice) {
        this.dataPrice = dataPrice;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDataPicURL(String dataPicURL) {
        this.dataPicURL = dataPicURL;
    }
}

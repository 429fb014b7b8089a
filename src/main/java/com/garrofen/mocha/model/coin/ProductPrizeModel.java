/*
 * Gson-mapped prize that can be exchanged for mocha value, with exchangeStatus holding one of the
 * ExchangeStatus codes. The JSON keys name and pid are read into productName and productID. Java
 * serialization and Gson's default settings both skip the transient fields, so stock, sale and
 * timing data set on them are lost whenever the object is serialized or passed on as Serializable.
 */
package com.garrofen.mocha.model.coin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductPrizeModel implements Serializable {

    /**
     * Integer codes for exchangeStatus, numbered 0 to 4 without gaps.
     */
    public static class ExchangeStatus {
        public static final int EXCHANGE_DO_SUCC = 0;
        public static final int Time_Not_Comming = 1;
        public static final int Exchange_Doing = 2;
        public static final int Out_Of_Stock = 3;
        //已兑换
        public static final int ALREADY_EXCHANGE = 4;
    }



    @Expose
    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    public String productName;

    @SerializedName("id")
    public int id;

    @SerializedName("picUrl")
    public String picUrl;

    @SerializedName("mochaValue")
    public int mochaValue;

    @SerializedName("exchangeInfo")
    public String exchangeInfo;

    @SerializedName("exchangeStatus")
    public int exchangeStatus;

    @SerializedName("exchangeTime")
    public String exchangeTime;

    @SerializedName("pid")
    public int productID;

    public boolean isForLevel0; //是否为普通用户兑换商品
    public boolean isShare; //是否为晒单奖励
    public transient int stockNum; //商品库存
    public transient int isOnSale; //0.上架 2.非上架
    public transient String nextExchangeTime; //兑换开始时间
    public transient String dbTime;
    public transient int prizeNum; //兑换商品剩余数量
    /**
     * Being transient, this flag comes back as false after Java deserialization, whatever it held
     * before.
     */
    public transient boolean isIExchanged = false; //是否已兑换

    public String getExchangeInfo() {
        return exchangeInfo;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public int getId() {
        return id;
    }

    public int getMochaValue() {
        return mochaValue;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isForLevel0() {
        return isForLevel0;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setExchangeInfo(String exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }
}

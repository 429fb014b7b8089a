/*
 * One flattened row of the cart list, where type decides which group of fields the row uses.
 * setTotalPrice also derives shippingFee for shipping rows from the attached StoreHouseModel's
 * rules. type, storeHouse and isFirstOrder are read by setTotalPrice, so they must be set before
 * it is called; setting them afterwards leaves a stale fee. Rows of other types, or rows without a
 * storeHouse, keep whatever shippingFee was last set.
 */
package com.garrofen.mocha.model.shopping.cart;

import java.io.Serializable;

/**
 * 购物车里面的项目列表
 */
public class ShoppingCartItemModel implements Serializable {
    public static final long serialVersionUID = 5713793450146875678L;
    /**
     * 1.分仓类别，2.运费类别，3.标题类别，4.清单类别
     */
    public int type;

    /**
     *  分仓类别
     */
    public StoreHouseModel storeHouse;

    /**
     * 分仓的子类别:商品
     */
    public CartModel cart;
    /**
     * 是否首次下单
     */
    public boolean isFirstOrder;
    /**
     * 是否选中了该item
     */
    public boolean isCheck;
    /**
     * 合计
     */
    public double totalPrice;
    /**
     * 为您省了（清单类型使用）
     */
    public double savePrice;
    /**
     * 运费
     */
    public double shippingFee;

    // 下面都是标题类型使用
    /**
     * 标题ID
     */
    public int topicId;
    /**
     * 标题
     */
    public String topicName;
    /**
     * 标题合计
     */
    public double topicTotalPrice;
    /**
     * 标题商品总数量
     */
    public int topicCommodityCount;
    /**
     * 是否属于标题
     */
    public boolean belongTopic;
    /**
     * 标题内部商品选中个数
     */
    public int topicCheckedCount;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Must be set before setTotalPrice for a shipping row, or no fee is computed.
     */
    public void setStoreHouse(StoreHouseModel storeHouse) {
        this.storeHouse = storeHouse;
    }

    /**
     * Read by setTotalPrice together with the warehouse's isShippingFreeFirst, so it must be set
     * first.
     */
    public void setFirstOrder(boolean isFirstOrder) {
        this.isFirstOrder = isFirstOrder;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setCart(CartModel cart) {
        this.cart = cart;
    }

    /**
     * ********运费多少（仅运费类别）
     * 1.商品总价为0时，运费为0
     * 2.首次下单且分仓首单免运费时，运费为0
     * 3.shippingFreePrice不小于0且商品总价满shippingFreePrice时，运费为0
     * 4.上面条件都不符合的时候运费为shippingBasic元
     *
     * @param totalPrice
     */

    public void setTotalPrice(double totalPrice){
        // The total is stored for every row type; only the fee derivation below is limited to type
        // 2.
        this.totalPrice = totalPrice;
        // 设置运费
        if(type == 2&&storeHouse!=null){
            // The basic fee is charged only when all three waivers fail. Example with
            // shippingBasic 10, shippingFreePrice 99 and a repeat order: a total of 50 gives a fee
            // of 10, and a total of 120 gives 0. With shippingFreePrice -1 the threshold never
            // waives, and a first order with isShippingFreeFirst 1 always gives 0.
            if(totalPrice != 0 && (!isFirstOrder || storeHouse.isShippingFreeFirst != 1) && !(storeHouse.shippingFreePrice >= 0 && totalPrice >= storeHouse.shippingFreePrice)){
                setShippingFee(storeHouse.shippingBasic);
            }else{
                setShippingFee(0);
            }
        }
    }

    public void setSavePrice(double savePrice) {
        this.savePrice = savePrice;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicTotalPrice(double topicTotalPrice) {
        this.topicTotalPrice = topicTotalPrice;
    }

    public void setTopicCommodityCount(int topicCommodityCount) {
        this.topicCommodityCount = topicCommodityCount;
    }

    public void setBelongTopic(boolean belongTopic) {
        this.belongTopic = belongTopic;
    }


    public void setTopicCheckedCount(int topicCheckedCount) {
        this.topicCheckedCount = topicCheckedCount;
    }
}

/*
 * One package of an order: price, savings, shipping, status, the items inside it, and whether an
 * ID card number is required.
 */
package com.garrofen.mocha.model.shopping.order;

import com.garrofen.mocha.model.shopping.BoughtItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * 包裹
 */
public class PackageModel implements Serializable{
    public static final long serialVersionUID = -7490678478432207150L;
    public int id;
    public double packagePrice;
    public double savePrice;
    public double packageShipping;
    /**
     * 包裹状态 1:待分拣，2：待打包，3：待称重，4：待支付余额，5:打包完成,6:待消单
     */
    public int packageStatus;
    /**
     * The items packed in this package, as BoughtItemModel entries shared with the order item
     * lists.
     */
    public List<BoughtItemModel> detailList;


    /**
     * 别名
     */
    public String packageName;
    /**
     * 状态描述
     */
    public String packageStatusDes;
    /**
     * 是否需要身份证号
     */
    public boolean isNeedIDCardNO;

}
